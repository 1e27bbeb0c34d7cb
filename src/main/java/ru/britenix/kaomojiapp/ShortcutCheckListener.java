/*
 * Drives the enable_shortcut box: a change enables or disables the permanent box and the greeting
 * box, and also the greeting text when the greeting box is checked, then the parent saves the flag
 * and rebuilds the notification.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Turns the shortcut notification on or off; the permanent and greeting boxes are usable only
 * while it is on, and the greeting text only while the greeting box is checked too.
 */
public class ShortcutCheckListener extends PermanentCheckListener {

    final CheckBox permanentBox;
    final CheckBox greetingBox;
    final EditText greetingText;

    public ShortcutCheckListener(Activity activity, CheckBox permanentBox, CheckBox greetingBox, EditText greetingText) {
        super(activity, "enable_shortcut");
        this.permanentBox = permanentBox;
        this.greetingBox = greetingBox;
        this.greetingText = greetingText;
    }

    /** {@inheritDoc} */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        permanentBox.setEnabled(checked);
        greetingBox.setEnabled(checked);
        // The text field is changed only while its box is checked; with the greeting box
        // unchecked, switching the shortcut back on leaves the field in the state
        // GreetingCheckListener last gave it, which is disabled.
        if (greetingBox.isChecked())
            greetingText.setEnabled(checked);
        super.onCheckedChanged(button, checked);
    }
}
