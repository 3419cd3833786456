package d.f.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad.
 */
public class o {
    public abstract static class a {
        public void a() {
        }
    }
}
