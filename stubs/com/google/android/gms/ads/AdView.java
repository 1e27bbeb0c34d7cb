// Stand-in for the ad library's banner view: a plain view that fetches and shows nothing; loads
// and lifecycle calls are only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import i0.f_2;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the older request type. */
    public void a(b_2 request) {
        Log.i("AdView", "load");
    }

    /** Loads an ad for the newer request type. */
    public void b(f_2 request) {
        Log.i("AdView", "load");
    }

    public void a() {
        Log.i("AdView", "destroy");
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
