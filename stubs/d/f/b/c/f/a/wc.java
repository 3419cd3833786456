package d.f.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The mediation adapter creator.
 */
public class wc {
}
