/*
 * Drives the current screens end to end in Robolectric. Each test starts the app through
 * SplashActivity with the Screens helpers, then walks menus, lists and popups as a user would. It
 * checks results against resources, preferences, the storage file, the clipboard, logs and the
 * shown notification. Robolectric gives each test a fresh application, so preferences, the storage
 * file and the shadowed services start empty unless a test seeds them.
 */
package ru.britenix.kaomojiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.britenix.kaomojiapp.Screens.*;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Jobs 1-9 and 11 of the current screens, each started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CurrentScreensTest {

    private static String text(int id) {
        return app().getString(id);
    }

    /**
     * Returns a group's name when child is negative, else that child's name; the adapter's items
     * are maps keyed groupName and subgroupName, e.g. (0, -1) gives group 0 and (0, 0) its first
     * child.
     */
    private static String groupName(ExpandableListAdapter adapter, int group, int child) {
        Object item = child < 0 ? adapter.getGroup(group) : adapter.getChild(group, child);
        return (String) ((Map) item).get(child < 0 ? "groupName" : "subgroupName");
    }

    @Test
    public void startOpensHomeWithGroupsAdsAndRestoredShortcut() {
        // Seeded before launch, so the notification checked at the end must come from the start-up
        // path and not from the settings screen.
        prefs().edit().putBoolean("enable_shortcut", true).commit();
        Activity home = startApp();

        assertTrue(home instanceof MainActivity);
        ExpandableListAdapter groups = ((ExpandableListView) home.findViewById(R.id.expandable)).getExpandableListAdapter();
        // One child count per group, compared as text so the whole shape is checked at once: six
        // groups with 4, 5, 4, 9, 8 and 9 subcategories.
        int[] children = new int[groups.getGroupCount()];
        for (int i = 0; i < children.length; i++)
            children[i] = groups.getChildrenCount(i);
        assertEquals("[4, 5, 4, 9, 8, 9]", Arrays.toString(children));
        assertEquals("Разное", groupName(groups, 0, -1));
        assertEquals("Медведи", groupName(groups, 0, 0));
        // The ad SDK start and the banner load are checked through the messages logged under their
        // tags.
        assertTrue(log("MobileAds").contains("initialised"));
        assertTrue(log("AdView").contains("load"));
        // The start counter begins at 0 in a fresh test, and this first launch raises it to 1.
        assertEquals(1, prefs().getInt("count", 0));
        assertEquals(text(R.string.greeting_default), notification().extras.getString(Notification.EXTRA_TEXT));
    }

    /** Opens group 2's third subcategory, Smile, from the home screen. */
    private static BritenixActivity openSmile() {
        // The group must be expanded first, since a collapsed group's children have no flat list
        // position; getPackedPositionForChild(1, 2) means group 1, child 2, which is mapped to the
        // row index that performItemClick needs.
        ExpandableListView list = startApp().findViewById(R.id.expandable);
        list.expandGroup(1);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
        list.performItemClick(null, position, 0);
        // The list's context is the home activity, and the screen it started last is the category.
        return (BritenixActivity) next((Activity) list.getContext());
    }

    @Test
    public void subcategoryOpensItsKaomojiAndIsLogged() {
        BritenixActivity category = openSmile();

        // Title and rows come from the smile array, and the analytics event names the category as
        // group/subgroup.
        assertEquals("Улыбка", category.getTitle());
        ListView list = category.findViewById(R.id.britenix_list);
        String[] smile = app().getResources().getStringArray(R.array.smile);
        assertEquals(smile.length, list.getCount());
        assertEquals(smile[0], list.getItemAtPosition(0));
        assertTrue(log("FirebaseAnalytics").contains("open_category Bundle[{category=Joy/Smile}]"));
    }

    @Test
    public void tapCopiesKaomoji() {
        ListView list = openSmile().findViewById(R.id.britenix_list);
        // Tapping row 1 must have three effects: the clipboard holds its text, the copy toast
        // shows, and a copy_britenix event carries the same text.
        tap(list, 1);

        assertEquals(list.getItemAtPosition(1), clipboard());
        assertEquals(text(R.string.message_copy), ShadowToast.getTextOfLatestToast());
        assertTrue(log("FirebaseAnalytics").contains("copy_britenix Bundle[{britenix=" + list.getItemAtPosition(1) + "}]"));
    }

    @Test
    public void longPressSaveAppendsToStorage() throws Exception {
        // The file is seeded so the expected text proves an append rather than an overwrite: the
        // first line is kept and the saved kaomoji follows with its own newline.
        writeStorage("first\n");
        ListView list = openSmile().findViewById(R.id.britenix_list);
        longPress(list, 2);
        popup(R.id.save_britenix);

        assertEquals("first\n" + list.getItemAtPosition(2) + "\n", storage());
        assertEquals(text(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    private static EditorActivity openEditor() {
        Activity home = startApp();
        menu(home, R.id.action_constructor);
        return (EditorActivity) next(home);
    }

    @Test
    public void editorInsertsPartsAtCursorAndAdds() throws Exception {
        EditorActivity editor = openEditor();
        EditText field = editor.findViewById(R.id.edit_text);
        // With "()" and the cursor at 1, the first part lands between the brackets and the second
        // right after it, because the cursor moves past each insert, giving "(" + eye + mouth +
        // ")".
        field.setText("()");
        field.setSelection(1);
        ViewGroup eyes = editor.findViewById(R.id.eye_container);
        eyes.getChildAt(0).performClick();
        ((ViewGroup) editor.findViewById(R.id.mouth_container)).getChildAt(0).performClick();
        String eye = app().getResources().getStringArray(R.array.eyes)[0];
        String mouth = app().getResources().getStringArray(R.array.mouths)[0];
        assertEquals("(" + eye + mouth + ")", field.getText().toString());

        // Add saves the field's text as one newline-ended line.
        add(field);
        assertEquals("(" + eye + mouth + ")\n", storage());
    }

    @Test
    public void editorSavesNothingFromEmptyField() throws Exception {
        EditorActivity editor = openEditor();
        // Add on an empty field writes no line and shows no toast.
        add(editor.findViewById(R.id.edit_text));

        assertEquals("", storage());
        assertNull(ShadowToast.getLatestToast());
    }

    private static ListView openStorage() {
        Activity home = startApp();
        menu(home, R.id.action_storage);
        return next(home).findViewById(R.id.list_storage);
    }

    @Test
    public void storageListsCopiesAndReorders() throws Exception {
        // Three lines give rows a, b and c; tapping row 2 copies c, and Move down on row 0 swaps a
        // and b in the file.
        writeStorage("a\nb\nc\n");
        ListView list = openStorage();
        assertEquals(3, list.getCount());

        tap(list, 2);
        assertEquals("c", clipboard());

        longPress(list, 0);
        popup(R.id.pMenuMoveDown);
        assertEquals("b\na\nc\n", storage());
    }

    @Test
    public void storageMovesStopAtEndsAndDeleteRewrites() throws Exception {
        writeStorage("a\nb\nc\n");
        ListView list = openStorage();

        // Move up on the first row and Move down on the last row both change nothing.
        longPress(list, 0);
        popup(R.id.pMenuMoveUp);
        longPress(list, 2);
        popup(R.id.pMenuMoveDown);
        assertEquals("a\nb\nc\n", storage());

        // Deleting row 1 rewrites the file without b, and the count drops to 2, so the list is
        // refreshed as well.
        longPress(list, 1);
        popup(R.id.pMenuDelete);
        assertEquals("a\nc\n", storage());
        assertEquals(2, list.getCount());
    }

    @Test
    public void storageWithoutFileShowsEmptyView() {
        // No storage file exists in a fresh test, so the list has no rows and shows its empty
        // view.
        ListView list = openStorage();

        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }

    private static Activity openSettings() {
        Activity home = startApp();
        menu(home, R.id.action_settings);
        return next(home);
    }

    @Test
    public void settingsPostAndCancelShortcut() {
        Activity settings = openSettings();
        ((CheckBox) settings.findViewById(R.id.enable_shortcut)).setChecked(true);

        // Checking the shortcut box posts notification 0 with the greeting title and the default
        // text; its content intent reopens the app through SplashActivity.
        Notification shown = notification();
        assertEquals(text(R.string.greeting_title), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text(R.string.greeting_default), shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        ((CheckBox) settings.findViewById(R.id.set_greeting_msg)).setChecked(true);
        ((EditText) settings.findViewById(R.id.greeting_input)).setText("Привет");
        // With the greeting box checked, each text change rebuilds the notification, so the typed
        // text appears at once.
        assertEquals("Привет", notification().extras.getString(Notification.EXTRA_TEXT));

        ((CheckBox) settings.findViewById(R.id.enable_shortcut)).setChecked(false);
        // Unchecking saves false and removes the notification, which the helper then reports as
        // null.
        assertFalse(prefs().getBoolean("enable_shortcut", true));
        assertNull(notification());
    }

    @Test
    public void settingsEnabledStatesAndPermanentFlag() {
        Activity settings = openSettings();
        CheckBox shortcut = settings.findViewById(R.id.enable_shortcut);
        CheckBox permanent = settings.findViewById(R.id.make_permanent);
        CheckBox greeting = settings.findViewById(R.id.set_greeting_msg);
        EditText input = settings.findViewById(R.id.greeting_input);
        // Before the shortcut is on, both boxes and the input are disabled; turning the shortcut
        // on enables the two boxes, but the input waits for the greeting box.
        assertFalse(permanent.isEnabled() || greeting.isEnabled() || input.isEnabled());

        shortcut.setChecked(true);
        assertTrue(permanent.isEnabled() && greeting.isEnabled());
        assertFalse(input.isEnabled());
        greeting.setChecked(true);
        assertTrue(input.isEnabled());

        permanent.setChecked(true);
        // The permanent box leaves flags equal to FLAG_NO_CLEAR and nothing else.
        assertEquals(Notification.FLAG_NO_CLEAR, notification().flags);

        shortcut.setChecked(false);
        // Turning the shortcut off disables all three again, even though the greeting box is still
        // checked.
        assertFalse(permanent.isEnabled() || greeting.isEnabled() || input.isEnabled());
    }

    @Test
    public void donateOpensRateAndSupportPages() {
        Activity home = startApp();
        menu(home, R.id.action_donate);
        Activity donate = next(home);

        donate.findViewById(R.id.donate_rate).performClick();
        // The rate button starts an ACTION_VIEW intent whose data is the action_rate_value string;
        // the support button's data is the donate_url string.
        Intent rate = shadowOf(donate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(text(R.string.action_rate_value), rate.getDataString());

        donate.findViewById(R.id.donate_support).performClick();
        assertEquals(text(R.string.donate_url), shadowOf(donate).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuItemsOpenTheirTargets() {
        Activity home = startApp();
        // The two arrays are parallel: item i must open screens[i], so their order has to match.
        int[] items = {R.id.action_storage, R.id.action_settings, R.id.action_constructor, R.id.action_donate, R.id.action_info};
        Class<?>[] screens = {StorageActivity.class, SettingsActivity.class, EditorActivity.class, DonateActivity.class, DisplayInfoActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu(home, items[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        menu(home, R.id.action_share);
        // Share goes through a chooser whose EXTRA_INTENT carries the share message.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(R.string.action_share_msg), share.getStringExtra(Intent.EXTRA_TEXT));

        menu(home, R.id.action_rate);
        assertEquals(text(R.string.action_rate_value), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void everyScreenHasTheMenuAndUpArrow() {
        // Twelve screens, both current and Display*; each britenix list gets a one-item MESSAGE
        // array to show.
        Intent[] intents = new Intent[] {
                new Intent(app(), MainActivity.class),
                new Intent(app(), BritenixActivity.class).putExtra(MESSAGE, new String[] {"x"}),
                new Intent(app(), EditorActivity.class),
                new Intent(app(), StorageActivity.class),
                new Intent(app(), SettingsActivity.class),
                new Intent(app(), DonateActivity.class),
                new Intent(app(), DisplayBritenixActivity.class).putExtra(MESSAGE, new String[] {"x"}),
                new Intent(app(), DisplayEditorActivity.class),
                new Intent(app(), DisplayStorageActivity.class),
                new Intent(app(), DisplaySettingsActivity.class),
                new Intent(app(), DisplayDonateActivity.class),
                new Intent(app(), DisplayInfoActivity.class)};
        for (Intent intent : intents) {
            Activity screen = start(intent);
            // Only MainActivity may lack the DISPLAY_HOME_AS_UP bit, and every screen must open
            // StorageActivity from its own menu.
            boolean up = (screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
            assertEquals(!(screen instanceof MainActivity), up);
            menu(screen, R.id.action_storage);
            assertEquals(StorageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The prompt of the n-th start: its message, or null when none shows. */
    private static String promptAt(int start) {
        // The counter is set to start - 1 because a launch raises it by one, so promptAt(5) stores
        // 4 and the launch becomes the fifth.
        prefs().edit().putInt("count", start - 1).commit();
        // Dialogs shown earlier in the same test stay in the list, so only a growth in its size
        // counts as a new prompt.
        int before = ShadowDialog.getShownDialogs().size();
        startApp();
        if (ShadowDialog.getShownDialogs().size() == before)
            return null;
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString();
    }

    @Test
    public void thirdStartPromptsToRate() {
        assertEquals(text(R.string.dialog_rate_msg), promptAt(3));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The positive button's rate intent is read from the application's shadow rather than from
        // the home screen's.
        prompt.findViewById(R.id.bPositive).performClick();

        Intent rate = shadowOf(app()).getNextStartedActivity();
        assertEquals(text(R.string.action_rate_value), rate.getDataString());
    }

    @Test
    public void promptsFollowStartCount() {
        // Starts 1 and 4 show no prompt, start 5 asks to share and its positive button opens a
        // chooser, and start 15 asks to rate again; after that launch the counter reads 15.
        assertNull(promptAt(1));
        assertNull(promptAt(4));
        assertEquals(text(R.string.dialog_share_msg), promptAt(5));
        ShadowDialog.getLatestDialog().findViewById(R.id.bPositive).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app()).getNextStartedActivity().getAction());
        assertEquals(text(R.string.dialog_rate_msg), promptAt(15));
        assertEquals(15, prefs().getInt("count", 0));
    }
}
