package d.f.b.c.a;

import android.content.Context;

import d.f.b.c.f.a.jr2;
import d.f.b.c.f.a.x1;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The ad loader: a maps a request, b is the context, c the loader that loads it.
 */
public class d_2 {
    public final jr2 a;
    public final Context b;
    public final x1 c;

    public d_2(Context context, x1 loader, jr2 requestMapper) {
        this.b = context;
        this.c = loader;
        this.a = requestMapper;
    }
}
