package d.f.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The state of a native ad loader: the listener told of its load's outcome (none in the fallback loader).
 */
public class y1 {
    public dr2 listener;
}
