// Stand-in for the support library's ContextCompat, handing on to the framework.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // This needs API 23, unlike the library's version.
        return context.checkSelfPermission(permission);
    }
}
