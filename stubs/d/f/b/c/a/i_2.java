package d.f.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The full screen ad callback: a when dismissed, b when it failed to show, c when shown.
 */
public abstract class i_2 {
    public void a() {
    }

    public void b(a error) {
    }

    public void c() {
    }
}
