package d.f.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. An ad request and its builder.
 */
public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
