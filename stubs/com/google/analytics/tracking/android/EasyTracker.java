// Stand-in for the old analytics library's screen tracker: screen starts and stops are written to
// the log, nothing is sent.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

    public static EasyTracker getInstance(Context context) {
        // This returns a new tracker on every call, unlike the library's shared singleton.
        return new EasyTracker();
    }

    public void activityStart(Activity activity) {
        Log.i("Analytics", "start " + activity.getLocalClassName());
    }

    public void activityStop(Activity activity) {
        Log.i("Analytics", "stop " + activity.getLocalClassName());
    }
}
