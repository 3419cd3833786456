package d.f.b.c.a.s;

import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The initialisation status: each adapter's status by its class name.
 */
public class b_2 {
    public final Map<String, a> statuses;

    public b_2(Map<String, a> statuses) {
        this.statuses = statuses;
    }

    public Map<String, a> a() {
        return statuses;
    }
}
