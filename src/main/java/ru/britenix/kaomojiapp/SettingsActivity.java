/*
 * Screen for the shortcut notification settings: every control writes its key to default
 * SharedPreferences at once and calls AppUtils.updateNotification, so the notification follows
 * each change immediately. Which controls are enabled mirrors enable_shortcut and set_greeting. On
 * Android 13 and later it asks for the notification permission and, once granted, refreshes the
 * notification.
 */
package ru.britenix.kaomojiapp;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before any listener is attached; every listener writes through it.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Asked only on Android 13 and later; request code 100 is matched in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        final CheckBox shortcutBox = findViewById(R.id.enable_shortcut);
        final CheckBox permanentBox = findViewById(R.id.make_permanent);
        final CheckBox greetingBox = findViewById(R.id.set_greeting_msg);
        final EditText greetingInput = findViewById(R.id.greeting_input);

        // Initial states are set before the listeners are attached, so these setChecked calls save
        // nothing and do not repost the notification.
        shortcutBox.setChecked(prefs.getBoolean("enable_shortcut", false));
        permanentBox.setEnabled(prefs.getBoolean("enable_shortcut", false));
        permanentBox.setChecked(prefs.getBoolean("make_permanent",false));
        greetingBox.setChecked(prefs.getBoolean("set_greeting",false));
        greetingBox.setEnabled(prefs.getBoolean("enable_shortcut", false));
        // The greeting field is editable only while both the shortcut and the custom greeting are
        // on.
        greetingInput.setEnabled(prefs.getBoolean("set_greeting", false) && prefs.getBoolean("enable_shortcut", false));
        greetingInput.setText(prefs.getString("greeting", ""));

        shortcutBox.setOnCheckedChangeListener((compoundButton, b) -> {
            permanentBox.setEnabled(b);
            greetingBox.setEnabled(b);
            // The field follows the shortcut only while the greeting box is checked; with it
            // unchecked the field stays disabled when the shortcut comes back on.
            if (greetingBox.isChecked())
                greetingInput.setEnabled(b);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("enable_shortcut", b);
            editor.apply();

            AppUtils.updateNotification(getApplicationContext());
        });

        permanentBox.setOnCheckedChangeListener((compoundButton, b) -> {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("make_permanent", b);
            editor.apply();

            AppUtils.updateNotification(getApplicationContext());
        });

        greetingBox.setOnCheckedChangeListener((compoundButton, b) -> {
            greetingInput.setEnabled(b);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("set_greeting", b);
            editor.apply();

            AppUtils.updateNotification(getApplicationContext());
        });

        greetingInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                SharedPreferences.Editor editor = prefs.edit();
                // Each keystroke saves the whole text and reposts the notification with it.
                editor.putString("greeting", greetingInput.getText().toString());
                editor.apply();

                AppUtils.updateNotification(getApplicationContext());
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100:
                // An empty result array, as when the request is cancelled, skips the refresh.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    AppUtils.updateNotification(getApplicationContext());
                break;
        }
    }
}
