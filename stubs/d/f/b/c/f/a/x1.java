package d.f.b.c.f.a;

import android.os.RemoteException;

import d.f.b.c.a.j;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. A native ad loader: c0 loads, and the "no fill" answer comes on the main looper.
 */
public class x1 {
    public final y1 state;

    public x1(y1 state) {
        this.state = state;
    }

    public void c0(j1 request) throws RemoteException {
        hm.b.post(new Runnable() {
            @Override
            public void run() {
                if (state.listener != null) {
                    state.listener.d(j.noFill());
                }
            }
        });
    }
}
