// Stand-in for the support library's activity base, which no registry serves as a jar: its
// support action bar is the framework's action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Extends Activity directly, whereas the library's AppCompatActivity extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
