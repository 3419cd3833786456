package d.f.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. An ad size in dp: i is the 320x50 banner, q the invalid size.
 */
public class f_2 {
    public static final f_2 i = new f_2(320, 50);
    public static final f_2 q = new f_2(0, 0);

    public final int width;
    public final int height;
    public boolean d_4;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
