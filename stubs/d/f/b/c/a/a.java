package d.f.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. An ad error: its code and message.
 */
public class a {
    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Code: " + code + " Message: " + message;
    }
}
