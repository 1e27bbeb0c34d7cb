// Stand-in for the ad library's start-up: reports at once that it is initialised.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import o0.b_2;
import o0.c_2;

public class MobileAds {

    public static void a(Context context, c_2 listener) {
        Log.i("MobileAds", "initialised");
        listener.a(new b_2());
    }
}
