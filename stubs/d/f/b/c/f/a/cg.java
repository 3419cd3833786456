package d.f.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. Carries the native ad listener to the loader.
 */
public class cg {
    public final d.f.b.c.a.w.a.c_2 listener;

    public cg(d.f.b.c.a.w.a.c_2 listener) {
        this.listener = listener;
    }
}
