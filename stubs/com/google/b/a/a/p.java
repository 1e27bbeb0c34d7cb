// Stand-in for the old analytics library's screen tracker: screen starts and stops are written to
// the log, nothing is sent.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class p {

    public static p a(Context context) {
        return new p();
    }

    /** A screen starts. */
    public void a(Activity activity) {
        Log.i("Analytics", "start " + activity.getLocalClassName());
    }

    /** A screen stops. */
    public void b(Activity activity) {
        Log.i("Analytics", "stop " + activity.getLocalClassName());
    }
}
