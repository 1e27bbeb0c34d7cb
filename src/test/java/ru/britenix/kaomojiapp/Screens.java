/*
 * Shared helpers that drive screens as a user would. startApp builds SplashActivity with a
 * launcher intent and follows the intent it started, while start and next build whatever activity
 * an intent names. The other methods tap rows, choose menu items and read back app state:
 * preferences, storage.txt in the app's files directory, the clipboard, notification 0 and logs.
 * All of them go through the Robolectric application, so they work only inside a Robolectric test.
 */
package ru.britenix.kaomojiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Collectors;

/** What the tests do as a user does: start the app, follow its intents, tap rows and menus. */
final class Screens {

    /**
     * Extra keys that tests put on intents for a screen's title and its array of kaomoji.
     */
    static final String TITLE = "ru.britenix.kaomojiapp.TITLE";
    static final String MESSAGE = "ru.britenix.kaomojiapp.MESSAGE";

    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Starts the app as the launcher does and returns the screen that the launcher opened. */
    static Activity startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return next(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
    }

    /** Starts the activity that an intent names. */
    static Activity start(Intent intent) {
        try {
            // setup() runs the screen through create, start and resume, so the returned activity
            // is visible; an intent naming a class that is not on the classpath becomes a test
            // failure.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one started last. */
    static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a second call on the same
        // activity sees the following one.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Chooses an item of the screen's options menu. */
    static void menu(Activity activity, int item) {
        RoboMenu menu = new RoboMenu(activity);
        // onCreateOptionsMenu runs first so the menu holds the screen's items, then the chosen one
        // is passed to the screen's handler.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    static void tap(AbsListView list, int position) {
        // getChildAt counts only visible rows, so the position is shifted by the first visible
        // one; e.g. position 2 with row 0 first visible is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    static void longPress(AbsListView list, int position) {
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
    }

    /** Chooses an item of the popup menu that is open. */
    static void popup(int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly through the shadow instead of touching a shown
        // menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Presses an editor's Add button, the last view beside its text field. */
    static void add(EditText field) {
        ViewGroup root = (ViewGroup) field.getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
    }

    /** Chooses the item at the given place of the context menu that is open. */
    static void contextMenu(int index) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item's place is used as its id too.
        items.performItemClick(items.getChildAt(index), index, index);
    }

    static String clipboard() {
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static File storageFile() {
        return new File(app().getFilesDir(), "storage.txt");
    }

    static String storage() throws Exception {
        // A missing file reads as no text, so a test can tell that nothing was saved.
        return storageFile().exists() ? Files.readString(storageFile().toPath(), StandardCharsets.UTF_8) : "";
    }

    static void writeStorage(String text) throws Exception {
        Files.writeString(storageFile().toPath(), text, StandardCharsets.UTF_8);
    }

    /** The shortcut notification, or null when none is shown. */
    static Notification notification() {
        // Only notification id 0 is checked; null means it was cancelled or never posted.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    static String log(String tag) {
        // Joins one tag's messages with newlines so that a test can search them with contains.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }
}
