// Stand-in for the support library's activity base, which no registry serves under this name:
// G().r(b) shows the up arrow on the framework's action bar.
package c2;

import android.app.ActionBar;
import android.app.Activity;

public class a_2 extends Activity {

    public Bar G() {
        return new Bar(getActionBar());
    }

    /** The action bar of the screen. */
    public static class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void r(boolean showUp) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
        }
    }
}
