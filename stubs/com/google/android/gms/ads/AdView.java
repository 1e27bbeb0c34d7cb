// Stand-in for the ad library's banner view: a plain view that fetches and shows nothing; loads
// and lifecycle calls are only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Extends View, whereas the library's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "load");
    }

    public void destroy() {
        Log.i("AdView", "destroy");
    }

    public void pause() {
    }

    public void resume() {
    }
}
