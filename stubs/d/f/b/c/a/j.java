package d.f.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. A load error.
 */
public class j extends a {
    public static final int ERROR_CODE_NO_FILL = 3;

    public j(int code, String message) {
        super(code, message);
    }

    public static j noFill() {
        return new j(ERROR_CODE_NO_FILL, "No fill.");
    }
}
