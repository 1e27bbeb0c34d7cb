/*
 * Starts the Display* screens directly by naming them in an intent, most with a title and a
 * two-kaomoji MESSAGE array. It checks copying, storage edits through context menus, editor
 * inserts, the settings listeners and the donate page. Each test first marks external storage as
 * mounted, because one test shows that with storage removed these screens write nothing and show
 * the sdcard message instead.
 */
package ru.britenix.kaomojiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.britenix.kaomojiapp.Screens.*;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 and 12-16: the older Display* screens, opened by an intent that names them. */
@RunWith(RobolectricTestRunner.class)
public class DisplayScreensTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Activity open(Class<? extends Activity> screen) {
        // Title "Кошки" and two rows, with "=^.^=" first, so row indexes in the tests map to these
        // strings.
        return start(new Intent(app(), screen).putExtra(TITLE, "Кошки").putExtra(MESSAGE, new String[] {"=^.^=", "(=^･ω･^=)"}));
    }

    @Test
    public void infoFromMenuShowsVersion() {
        Activity home = startApp();
        // Reached through the home menu rather than open(), so the info screen starts without
        // extras.
        menu(home, R.id.action_info);
        Activity info = next(home);

        assertTrue(info instanceof DisplayInfoActivity);
        assertEquals("v1.0", ((TextView) info.findViewById(R.id.versionTV)).getText().toString());
    }

    @Test
    public void britenixListCopiesAndAddsToStorage() throws Exception {
        Activity screen = open(DisplayBritenixActivity.class);
        ListView list = screen.findViewById(R.id.kaoLV);
        assertEquals("Кошки", screen.getTitle());

        tap(list, 0);
        assertEquals("=^.^=", clipboard());

        // Context menu item 0 on row 1 appends that kaomoji with a newline and shows the success
        // toast.
        longPress(list, 1);
        contextMenu(0);
        assertEquals("(=^･ω･^=)\n", storage());
        assertEquals(app().getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unmountedStorageWritesNothing() throws Exception {
        Activity screen = open(DisplayBritenixActivity.class);
        // Storage is unmounted after the screen has started, so the check under test is the one
        // made at save time.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        longPress(screen.findViewById(R.id.kaoLV), 0);
        contextMenu(0);

        assertEquals("", storage());
        assertEquals(app().getString(R.string.sdcard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorInsertsPartsAndAdds() throws Exception {
        Activity editor = open(DisplayEditorActivity.class);
        EditText field = editor.findViewById(R.id.editText1);
        field.setText("()");
        field.setSelection(1);
        ((ViewGroup) editor.findViewById(R.id.eyesLL)).getChildAt(1).performClick();
        ((ViewGroup) editor.findViewById(R.id.otherLL)).getChildAt(0).performClick();
        // Child 1 of the eyes row and child 0 of the other row match eyes_array[1] and
        // other2_array[0], so each row's children follow its array order; both parts land at the
        // cursor between the brackets.
        String part = app().getResources().getStringArray(R.array.eyes_array)[1] + app().getResources().getStringArray(R.array.other2_array)[0];
        assertEquals("(" + part + ")", field.getText().toString());

        add(field);
        assertEquals("(" + part + ")\n", storage());
    }

    @Test
    public void storageListsCopiesAndReorders() throws Exception {
        writeStorage("a\nb\nc\n");
        ListView list = open(DisplayStorageActivity.class).findViewById(R.id.storageLV);
        assertEquals(3, list.getCount());

        tap(list, 1);
        assertEquals("b", clipboard());

        // In this context menu, item 0 moves a row up (b above a) and item 2 deletes it (c
        // removed).
        longPress(list, 1);
        contextMenu(0);
        assertEquals("b\na\nc\n", storage());

        longPress(list, 2);
        contextMenu(2);
        assertEquals("b\na\n", storage());
    }

    @Test
    public void storageMovesStopAtEnds() throws Exception {
        writeStorage("a\nb\nc\n");
        ListView list = open(DisplayStorageActivity.class).findViewById(R.id.storageLV);

        // Move up on row 0 and Move down, item 1, on row 2 leave the file as it was.
        longPress(list, 0);
        contextMenu(0);
        longPress(list, 2);
        contextMenu(1);
        assertEquals("a\nb\nc\n", storage());
    }

    @Test
    public void settingsListenersSaveAndPostShortcut() {
        Activity settings = open(DisplaySettingsActivity.class);
        CheckBox shortcut = settings.findViewById(R.id.cbEnableShortcut);
        CheckBox permanent = settings.findViewById(R.id.cbMakePermanent);
        CheckBox greeting = settings.findViewById(R.id.cbSetGreeting);
        EditText input = settings.findViewById(R.id.etGreeting);
        // This screen starts with the shortcut checked, so the first change turns it off.
        assertTrue(shortcut.isChecked());

        shortcut.setChecked(false);
        assertFalse(permanent.isEnabled() || greeting.isEnabled() || input.isEnabled());
        assertNull(notification());

        shortcut.setChecked(true);
        greeting.setChecked(true);
        assertTrue(input.isEnabled());
        permanent.setChecked(true);
        // With the shortcut, greeting and permanent boxes on, typing rebuilds the notification
        // with the new text and only the no-clear flag.
        input.setText("Мяу");
        assertEquals("Мяу", notification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.FLAG_NO_CLEAR, notification().flags);

        shortcut.setChecked(false);
        assertFalse(permanent.isEnabled() || greeting.isEnabled() || input.isEnabled());
        // Turned off again, all three controls are disabled and the stored flag is false.
        assertFalse(prefs().getBoolean("enable_shortcut", true));
    }

    @Test
    public void donateShowsPageAndMenu() {
        Activity donate = open(DisplayDonateActivity.class);
        RoboMenu menu = new RoboMenu(donate);
        donate.onCreateOptionsMenu(menu);

        // The page's first content child is a TextView with the donate_text string.
        assertEquals(app().getString(R.string.donate_text), ((TextView) ((ViewGroup) donate.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        // Seven items, the same count as the home menu's five screen items plus share and rate.
        assertEquals(7, menu.size());
    }
}
