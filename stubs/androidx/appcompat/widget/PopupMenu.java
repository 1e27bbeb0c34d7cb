// Stand-in for the support library's popup menu: c(int) inflates, a() is the menu, e() shows it,
// all on the framework's android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public void c(int menuRes) {
        inflate(menuRes);
    }

    public Menu a() {
        return getMenu();
    }

    public void e() {
        show();
    }

    /** Called when a popup item is chosen. */
    public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
    }
}
