package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;

import d.f.b.c.a.s.a;
import d.f.b.c.a.s.b_2;
import d.f.b.c.a.s.c_2;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. Initialising reports one adapter, this stand-in itself, as ready.
 */
public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        // Calls the listener at once on the caller's thread, while the SDK reports completion
        // later.
        listener.a(new b_2(Collections.singletonMap(MobileAds.class.getName(), new a("Stand-in, serves no ad", 0))));
    }
}
