// Stand-in for the support library's popup menu, which no registry serves as a jar: the
// framework's android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
