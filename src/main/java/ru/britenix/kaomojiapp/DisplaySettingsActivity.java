/*
 * Shows the shortcut settings, loaded from the default shared preferences with these defaults:
 * enable_shortcut true, make_permanent false, set_greeting false, greeting empty. The permanent
 * and greeting checkboxes are usable only while the shortcut is enabled, and the greeting text
 * field only while both the shortcut and the greeting are enabled. Every view gets its saved state
 * first; listeners are attached after that, and they handle later changes.
 */
package ru.britenix.kaomojiapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Settings activity that displays available user settings and allows him to change them.
 *
 */
public class DisplaySettingsActivity extends AppCompatActivity {

    /** Shared preferences to get user settings from. */
    SharedPreferences preferences;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Decides whether the greeting text field can be edited.
        boolean enabled;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_settings);

        // Enable back arrow in the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get the shared preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Get the views
        CheckBox enableCb = findViewById(R.id.cbEnableShortcut);
        CheckBox permanentCb = findViewById(R.id.cbMakePermanent);
        CheckBox greetingCb = findViewById(R.id.cbSetGreeting);
        EditText greetingEt = findViewById(R.id.etGreeting);

        // Initialize views in accordance with saved preferences
        enableCb.setChecked(preferences.getBoolean("enable_shortcut", true));
        // Each read of enable_shortcut uses the same default of true, so on a fresh install the
        // shortcut shows as on and its dependent boxes are usable.
        permanentCb.setEnabled(preferences.getBoolean("enable_shortcut", true));
        permanentCb.setChecked(preferences.getBoolean("make_permanent", false));
        greetingCb.setChecked(preferences.getBoolean("set_greeting", false));
        greetingCb.setEnabled(preferences.getBoolean("enable_shortcut", true));

        // Enabled only when both keys are true. For example, with set_greeting true and
        // enable_shortcut false the field is disabled, while with both true it can be edited.
        if (!preferences.getBoolean("set_greeting", false) ||
                !preferences.getBoolean("enable_shortcut", true)) {
            enabled = false;
        } else {
            enabled = true;
        }

        greetingEt.setEnabled(enabled);
        // With no saved greeting, the field starts empty.
        greetingEt.setText(preferences.getString("greeting", ""));
        // Initialize listeners
        enableCb.setOnCheckedChangeListener(new ShortcutCheckListener(
                this, permanentCb, greetingCb, greetingEt));
        // These listeners are attached only after setChecked and setText have run above, so the
        // initial values fire none of them.
        permanentCb.setOnCheckedChangeListener(new PermanentCheckListener(
                this));

        greetingCb.setOnCheckedChangeListener(new GreetingCheckListener(
                this, greetingEt));
        greetingEt.addTextChangedListener(new GreetingTextWatcher(this, greetingEt));
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kaomenu, menu);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item goes to the shared handler first, and the superclass result is returned in
        // every case.
        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();
        // Starts the screen tracker; onStop stops it, so the two calls stay paired.
        EasyTracker.getInstance(this).activityStart(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
