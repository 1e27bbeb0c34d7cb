package ru.britenix.kaomojiapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity for displaying the editor.
 *
 */

public class DisplayEditorActivity extends AppCompatActivity {

    /** The layout for eyes. */
    LinearLayout eyesLayout;
    /** The layout for mouth. */
    LinearLayout mouthLayout;
    /** The layout for body. */
    LinearLayout bodyLayout;
    /** The layout for other. */
    LinearLayout otherLayout;
    /** The array of eyes. */
    String[] eyesArray;
    /** The array of mouth. */
    String[] mouthArray;
    /** The array of body. */
    String[] bodyArray;
    /** The array of other. */
    String[] otherArray;
    /** The text field in which user edits britenix. */
    EditText editText;
    /** The list of categories. */
    List categories;

    /**
     * Convert dp to px.
     *
     * @param context the activity context from which this method is called
     * @param dp dp value that user wants to convert to px
     * @return the int value of the result of conversion of given dp to px
     */
    public static int dpToPx(Context context, int dp) {
        // Density is the display scale factor, for example 1.0 on an mdpi screen and 3.0 on an
        // xxhdpi screen.
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 50 dp
        // at density 1.5 gives 75.5, which becomes 75.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Listener that will be invoked, when user clicks the "Add" button.
     *
     * @param view the view from which this method is called
     */
    public void onClickAdd(View view) {
        // Ensure that external storage is available
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // if it's not
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sdcard), Toast.LENGTH_LONG).show();
        } else {
            // Write britenix from the EditText to the storage file
            // The writer opens in append mode, so each added britenix goes to the end of the
            // storage file and existing entries are kept.
            try (BufferedWriter output = new BufferedWriter(new FileWriter(AppUtils.getStorageFile(this), true))) {
                EditText et = findViewById(R.id.editText1);
                // If EditText is empty, just finish writing, don't write an empty line
                if (et.getText().toString().matches("")) {
                    output.close();
                    return;
                } else {
                    // Each britenix takes exactly one line, which is the line-per-entry format the
                    // storage screen reads back with readLine.
                    output.write(et.getText().toString());
                    output.newLine();
                    output.close();
                }
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.success), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_editor);

        // Get the EditText field
        editText = findViewById(R.id.editText1);

        // Load arrays from resources
        Resources resources = getResources();
        eyesArray = resources.getStringArray(R.array.eyes_array);
        mouthArray = resources.getStringArray(R.array.mouth_array);
        bodyArray = resources.getStringArray(R.array.body_array);
        // The "other" category is loaded from other2_array, not from an array named other_array.
        otherArray = resources.getStringArray(R.array.other2_array);

        // Get the layout views and set them as variables
        eyesLayout = findViewById(R.id.eyesLL);
        mouthLayout = findViewById(R.id.mouthLL);
        bodyLayout = findViewById(R.id.bodyLL);
        otherLayout = findViewById(R.id.otherLL);

        // One LayoutParams instance is passed to every added TextView, so all items share the same
        // 50 dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(this, 50);

        // Get the theme's borderless selectable background for our TextView objects
        TypedValue outValue = new TypedValue();
        // The resolved attribute gives a drawable resource id, which is applied to each item below
        // to give it a borderless ripple.
        getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true);

        // Initialize categories list
        categories = new ArrayList(4);
        // Indexes 0 to 3 fix the category order as eyes, mouth, body, other, and the nested loop
        // below fills the layouts in that order.
        categories.add(0, new BritenixCategory(this, eyesArray, eyesLayout));
        categories.add(1, new BritenixCategory(this, mouthArray, mouthLayout));
        categories.add(2, new BritenixCategory(this, bodyArray, bodyLayout));
        categories.add(3, new BritenixCategory(this, otherArray, otherLayout));

        // Add the categories to the view
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < ((BritenixCategory) categories.get(i)).getItems().length; j++) {
                TextView item = new TextView(this);

                item.setTextSize(25);
                item.setTextColor(Color.BLACK);
                item.setWidth(dpToPx(this, 50));
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                item.setText(((BritenixCategory) categories.get(i)).getItems()[j]);
                item.setBackgroundResource(outValue.resourceId);
                ((BritenixCategory) categories.get(i)).getLayout().addView(item, params);

                // Each item gets its own listener instance, all created with this activity.
                item.setOnClickListener(new BritenixClickListener(this));
            }
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
