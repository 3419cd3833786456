package d.f.b.c.g.h;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. A RemoteException rethrown unchecked.
 */
public class h_2 extends RuntimeException {
    public h_2(Exception cause) {
        super(cause);
    }
}
