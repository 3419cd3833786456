package d.f.b.c.d;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. The delegate of a map fragment, there once its view exists.
 */
public interface c_2 {
}
