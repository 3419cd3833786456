package d.f.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The ad listener: d on a failed load, g on a loaded one.
 */
public abstract class c_2 {
    public void d(j error) {
    }

    public void g() {
    }
}
