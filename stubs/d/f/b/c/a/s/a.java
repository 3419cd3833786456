package d.f.b.c.a.s;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. An adapter's status: its description and its latency (a).
 */
public class a {
    public final String description;
    public final int latency;

    public a(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int a() {
        return latency;
    }
}
