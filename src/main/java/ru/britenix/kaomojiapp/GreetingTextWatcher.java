/*
 * Persists the greeting on every edit: after each change, the field's whole text is stored under
 * the greeting preference and the notification is rebuilt from the application context, so the
 * shown greeting follows the field.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Saves the greeting text on every change and rebuilds the notification with it.
 */
public class GreetingTextWatcher implements TextWatcher {

    final Activity activity;
    final EditText greetingText;

    public GreetingTextWatcher(Activity activity, EditText greetingText) {
        this.activity = activity;
        this.greetingText = greetingText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read from the field rather than the Editable argument; apply() writes to
        // disk later but updates the in-memory preferences at once, so the new text is already
        // there when the notification is rebuilt.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("greeting", greetingText.getText().toString()).apply();
        AppUtils.updateNotification(activity.getApplicationContext());
    }
}
