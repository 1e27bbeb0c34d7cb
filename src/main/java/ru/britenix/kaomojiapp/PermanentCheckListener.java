/*
 * Base listener for the settings check boxes: each change stores the checked state as a boolean
 * under its key, then rebuilds the notification. The public constructor binds the make_permanent
 * key, while subclasses pass their own key through the package-private one and call super after
 * updating their views.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Saves whether the shortcut notification is permanent and rebuilds the notification; the other
 * settings check boxes extend it with their own setting.
 */
public class PermanentCheckListener implements CompoundButton.OnCheckedChangeListener {

    /** The settings screen. */
    final Activity activity;
    /** The preference that the check box sets. */
    final String key;

    public PermanentCheckListener(Activity activity) {
        this(activity, "make_permanent");
    }

    PermanentCheckListener(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /** {@inheritDoc} */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Saved before the rebuild, so the preference already holds the new value when the
        // notification is rebuilt.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, checked).apply();
        AppUtils.updateNotification(activity.getApplicationContext());
    }
}
