package d.f.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The SDK's registry: g is its one instance, b its client factory.
 */
public class ds2 {
    public static final ds2 g = new ds2();
    public final bs2 b = new bs2();
}
