/*
 * Static helpers shared by the app's activities: the storage file location, copying a list entry
 * to the clipboard, routing options-menu choices, share and rate intents, the shortcut
 * notification and a launch-count prompt. The notification and the prompt read default
 * SharedPreferences, where SettingsActivity writes the enable_shortcut, make_permanent,
 * set_greeting and greeting keys and showPromptDialog keeps its own count. handleMenuItem either
 * starts an activity or hands off to shareApp or rateApp, and the prompt dialog's button calls the
 * same two methods. initAppSettings runs updateNotification and then showPromptDialog.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.File;

/**
 * Declared abstract so it is not instantiated; every member is static and takes the caller's
 * context.
 */
abstract class AppUtils {

    /**
     * The file sits in the app-private files directory; StorageActivity reads it line by line and
     * rewrites it whole.
     */
    static File getStorageFile(Activity activity) {
        String path = activity.getFilesDir() + File.separator + "storage.txt";
        return new File(path);
    }

    static void copyBritenix(Context context, View view) {
        // Expects a view that holds the list item's britenix text view; the text is copied and a
        // short toast confirms it.
        CheckedTextView checkedText = view.findViewById(R.id.itemlist_britenix);

        ClipboardManager clipboard = ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE));
        ClipData clip = ClipData.newPlainText("britenix", checkedText.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, context.getResources().getString(R.string.message_copy), Toast.LENGTH_SHORT).show();
    }

    static void handleMenuItem(Context context, MenuItem item) {
        // Stays null only on branches that return early, so startActivity below always receives an
        // intent.
        Intent intent = null;

        // Only the storage entry lacks FLAG_ACTIVITY_REORDER_TO_FRONT; the others bring an
        // existing instance of their activity forward instead of stacking another one.
        switch (item.getItemId()) {
            case R.id.action_storage:
                intent = new Intent(context, StorageActivity.class);
                break;
            case R.id.action_settings:
                intent = new Intent(context, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                break;
            case R.id.action_constructor:
                intent = new Intent(context, EditorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                break;
            case R.id.action_donate:
                intent = new Intent(context, DonateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                break;
            // Share and rate open outside screens through their helpers and return, skipping the
            // startActivity call.
            case R.id.action_share:
                shareApp(context);
                return;
            case R.id.action_info:
                intent = new Intent(context, DisplayInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                break;
            case R.id.action_rate:
                rateApp(context);
                return;
            // Unknown IDs, the home/up button included, do nothing here; the calling activities
            // then pass the item on to super.
            default:
                return;
        }

        context.startActivity(intent);
    }

    // Restores the shortcut notification and counts the start for the rate/share prompt
    static void initAppSettings(Context context) {
        updateNotification(context);
        showPromptDialog(context);
    }

    static void rateApp(Context context) {
        // The target URI comes from a string resource, and ACTION_VIEW opens it in whatever app
        // handles that URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.action_rate_value))));
    }

    // Shows or removes the shortcut notification according to the saved settings
    static void updateNotification(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a notification manager the call does nothing at all.
        if (notificationManager != null) {
            // When the shortcut is off, the else branch cancels every notification this app has
            // posted, not only id 0.
            if (prefs.getBoolean("enable_shortcut", false)) {
                String ch_id = "greeting_channel";

                // Notification channels exist only from Android O, so older versions post to the
                // builder's channel id without creating it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    notificationManager.createNotificationChannel(new NotificationChannel(ch_id, context.getString(R.string.greeting_title), NotificationManager.IMPORTANCE_LOW));

                // The text is the saved greeting only while set_greeting is on; with set_greeting
                // on but no greeting saved it is an empty string.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ch_id)
                        .setSmallIcon(R.drawable.ic_kaom)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round))
                        .setContentTitle(context.getString(R.string.greeting_title))
                        .setContentText(prefs.getBoolean("set_greeting", false) ? prefs.getString("greeting", "") : context.getString(R.string.greeting_default))
                        .setWhen(0L);

                // Tapping the notification starts SplashActivity with the same action and category
                // as the launcher icon.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // FLAG_IMMUTABLE exists from Android M; FLAG_UPDATE_CURRENT with request code 0
                // refreshes the one pending intent rather than creating new ones.
                PendingIntent pending = PendingIntent.getActivity(context, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(pending);
                Notification notification = builder.build();

                // FLAG_NO_CLEAR keeps the notification from being removed by swiping or clearing
                // all.
                if (prefs.getBoolean("make_permanent", false))
                    notification.flags = Notification.FLAG_NO_CLEAR;

                // The fixed id 0 makes each call replace the same notification instead of adding
                // another.
                notificationManager.notify(0, notification);

            } else
                notificationManager.cancelAll();
        }
    }

    static void shareApp(Context context) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getText(R.string.action_share_msg));
        sharingIntent.setType("text/plain");
        // The chooser title string is reused as the prompt dialog's share button label.
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getText(R.string.action_share_msgdesc)));
    }

    // Shows a rate prompt on every third call and a share prompt on every fifth
    static void showPromptDialog(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int count = preferences.getInt("count", 0);

        // The count is raised before testing, so the first call tests 1; calls 3, 6, 9 show the
        // rate prompt and 5, 10 the share prompt.
        count++;

        boolean rate = count%3==0;
        boolean share = count%5==0;

        if (rate || share) {
            Dialog dialog = new Dialog(context);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_promt);
            TextView textView = dialog.findViewById(R.id.dialog_msg);
            Button button = dialog.findViewById(R.id.bPositive);

            // When both hold, as on call 15, rate wins in both ternaries and the share prompt is
            // not shown.
            textView.setText(context.getString(rate ? R.string.dialog_rate_msg : R.string.dialog_share_msg));
            button.setText(context.getString(rate ? R.string.action_rate : R.string.action_share_msgdesc));

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button repeats the choice made for the message text above, so label and
                    // action always match.
                    if (rate)
                        rateApp(context);
                    else
                        shareApp(context);
                }
            });

            dialog.show();
        }

        // The new count is saved whether or not a dialog was shown, so every call advances it.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count", count);
        editor.apply();
    }
}
