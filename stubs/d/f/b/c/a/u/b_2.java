package d.f.b.c.a.u;

import d.f.b.c.a.j;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The interstitial load callback: a on failure, b with the loaded ad.
 */
public abstract class b_2 {
    public abstract void a(j error);

    public abstract void b(Object ad);
}
