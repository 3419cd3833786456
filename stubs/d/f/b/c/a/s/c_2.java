package d.f.b.c.a.s;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The listener told when initialisation is complete.
 */
public interface c_2 {
    void a(b_2 status);
}
