package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import d.f.b.c.a.c_2;
import d.f.b.c.a.e_2;
import d.f.b.c.a.f_2;
import d.f.b.c.a.j;
import d.f.b.c.f.a.hm;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. A banner view whose load fails with "no fill" once its listener is set.
 */
public class AdView extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads: the answer comes on the main looper, as the SDK's does.
     */
    public void a(e_2 request) {
        // Always posts a no-fill failure; unlike the SDK, it throws nothing when the ad size or ad
        // unit id was never set.
        hm.b.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.d(j.noFill());
                }
            }
        });
    }
}
