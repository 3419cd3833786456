package d.f.b.c.f.a;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. A native ad request.
 */
public class j1 {
    public final List<String> testDevices;

    public j1(i1 builder) {
        testDevices = builder.d;
    }
}
