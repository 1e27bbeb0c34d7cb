// Stand-in for the support library's popup menu under its short name; d(c_2) sets the listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class X_2 extends PopupMenu {

    public X_2(Context context, View anchor) {
        super(context, anchor);
    }

    public void d(c_2 listener) {
        setOnMenuItemClickListener(listener);
    }

    /** Called when a popup item is chosen. */
    public interface c_2 extends OnMenuItemClickListener {
    }
}
