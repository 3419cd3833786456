package d.f.b.c.f.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzagy;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The native ad loader builder: its listeners and options, and a to build the loader.
 */
public class q {
    public cg nativeAdListener;
    public dr2 adListener;
    public zzagy options;

    public void M2(cg nativeAdListener) throws RemoteException {
        this.nativeAdListener = nativeAdListener;
    }

    public void u0(dr2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public void N3(zzagy options) throws RemoteException {
        this.options = options;
    }

    public x1 a() throws RemoteException {
        y1 state = new y1();
        state.listener = adListener;
        return new x1(state);
    }
}
