package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import d.f.b.c.g.h.h_2;
import d.f.b.c.g.r;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. The map fragment: once its view exists it makes its delegate (W.a) and hands a map to
 * each callback queued in W.h.
 */
public class SupportMapFragment extends Fragment {
    public final b_2 W = new b_2();

    public static class b_2 {
        public d.f.b.c.d.c_2 a;
        public final List<OnMapReadyCallback> h = new ArrayList<>();
    }

    /**
     * The fragment's delegate; b is the map view delegate that callbacks are handed to, here itself.
     */
    public static class a implements d.f.b.c.d.c_2 {
        public final a b = this;
        public final GoogleMap map = new GoogleMap();

        public void j0(r callback) throws RemoteException {
            callback.a(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a delegate = new a();
        W.a = delegate;
        // Callbacks get a map only here, so one added to W.h after the view exists never gets one,
        // while the SDK's getMapAsync serves a callback registered at any time.
        for (OnMapReadyCallback callback : W.h) {
            try {
                delegate.j0(new r(callback));
            } catch (RemoteException e) {
                throw new h_2(e);
            }
        }
        W.h.clear();
    }
}
