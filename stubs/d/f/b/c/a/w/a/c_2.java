package d.f.b.c.a.w.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The native ad listener, told of a loaded native ad.
 */
public abstract class c_2 {
}
