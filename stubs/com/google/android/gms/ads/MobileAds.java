// Stand-in for the ad library's start-up: reports at once that it is initialised.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("MobileAds", "initialised");
        // The listener runs before initialize returns, while the library calls it later, once
        // start-up ends.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
