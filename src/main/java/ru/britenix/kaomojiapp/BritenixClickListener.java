/*
 * Handles taps on editor part views: the tapped TextView's text is inserted into the screen's text
 * field at its selection start, so repeated taps build the string at the cursor.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A tap on an editor part inserts its text at the cursor of the editor's text field.
 */
public class BritenixClickListener implements View.OnClickListener {

    /** The editor screen. */
    final Activity activity;

    public BritenixClickListener(Activity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        // The field is looked up on every tap, so one listener can serve every part view of the
        // activity.
        EditText editText = activity.findViewById(R.id.editText1);
        editText.getText().insert(editText.getSelectionStart(), ((TextView) view).getText());
    }
}
