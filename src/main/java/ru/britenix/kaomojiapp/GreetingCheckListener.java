/*
 * Extends the saving check-box listener for the set_greeting preference: the greeting field's
 * enabled state follows the box, then the parent saves the value and rebuilds the notification.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Turns the own greeting on or off; the greeting text is editable only while it is on.
 */
public class GreetingCheckListener extends PermanentCheckListener {

    /**
     * The greeting input whose enabled state mirrors the box.
     */
    final EditText greetingText;

    public GreetingCheckListener(Activity activity, EditText greetingText) {
        super(activity, "set_greeting");
        this.greetingText = greetingText;
    }

    /** {@inheritDoc} */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        greetingText.setEnabled(checked);
        super.onCheckedChanged(button, checked);
    }
}
