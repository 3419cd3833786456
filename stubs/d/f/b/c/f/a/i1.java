package d.f.b.c.f.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. A native ad request builder; d holds the test device ids.
 */
public class i1 {
    public final List<String> d = new ArrayList<>();
}
