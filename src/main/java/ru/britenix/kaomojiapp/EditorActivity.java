/*
 * Lets the user assemble a britenix by hand. onCreate loads four string-array resources (face,
 * arms, eyes, mouths), pairs each with its row container as a SectionRow, and fills every row with
 * one tappable TextView per string. Tapping a part inserts its text into the shared EditText at
 * the cursor. onClickAdd calls saveText, which appends the field's text as one line to the file
 * from AppUtils.getStorageFile and then logs a create_britenix analytics event.
 */
package ru.britenix.kaomojiapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Britenix builder: four rows of tappable parts (face, arms, eyes, mouths) insert text at the
 * cursor, and the result can be appended to the saved-britenix file.
 */
public class EditorActivity extends AppCompatActivity {

    EditText editText;
    String[] faceStrings;
    String[] armStrings;
    String[] eyeStrings;
    String[] mouthStrings;
    LinearLayout faceContainer;
    LinearLayout armContainer;
    LinearLayout eyeContainer;
    LinearLayout mouthContainer;

    List sections;

    private FirebaseAnalytics analytics;

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    // Сохранение введённого каомоджи в файл
    public void saveText() {

        // The FileWriter is opened with append set to true, so each save goes to the end of the
        // existing file. Try-with-resources closes the writer on every path, including after an
        // IOException.
        try (BufferedWriter outputWriter = new BufferedWriter(new FileWriter(AppUtils.getStorageFile(this), true))) {
            EditText editText = findViewById(R.id.edit_text);
            // Only an empty field matches, and it writes nothing and shows no toast; text made
            // only of spaces does not match and is saved.
            if (editText.getText().toString().matches("") ) {
              outputWriter.close();
            } else {
              outputWriter.write(editText.getText().toString());
              // One britenix per line; text containing its own line breaks will span several lines
              // in the file.
              outputWriter.newLine();
              outputWriter.close();
              Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved), Toast.LENGTH_LONG).show();

                // Logged only after the write and close succeeded, with the saved text as the
                // event parameter.
                Bundle bundle = new Bundle();
                bundle.putString("britenix", editText.getText().toString());
                analytics.logEvent("create_britenix", bundle);

            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
        }
    }

    public void onClickAdd(View view) {
        saveText();
    }

    /**
     * Pairs one part array with the LinearLayout that shows it, so onCreate can build all four
     * rows with a single nested loop.
     */
    public class SectionRow {
        String[] items;
        LinearLayout container;

		// Получение данных из массива XML-файла
        public String[] getItems() {
            return items;
        }


        public LinearLayout getContainer() {
            return container;
        }

        SectionRow(String[] items, LinearLayout container) {
            this.items = items;
            this.container = container;
        }
    }
    // Обработка нажатий кнопок
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        
        analytics = FirebaseAnalytics.getInstance(this);

        editText = findViewById(R.id.edit_text);

        Resources resources = getResources();
        faceStrings = resources.getStringArray(R.array.face);
        armStrings = resources.getStringArray(R.array.arms);
        eyeStrings = resources.getStringArray(R.array.eyes);
        mouthStrings = resources.getStringArray(R.array.mouths);

        faceContainer = findViewById(R.id.face_container);
        armContainer = findViewById(R.id.arm_container);
        eyeContainer = findViewById(R.id.eye_container);
        mouthContainer = findViewById(R.id.mouth_container);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This one LayoutParams object, with its 50 dp top margin, is shared by every part view in
        // all four rows.
        layoutParams.topMargin = dpToPx(EditorActivity.this, 50);

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground so each part gets the standard touch
        // feedback; only outValue.resourceId is used later.
        getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);

        // Indices 0 to 3 fix the row order as face, arms, eyes, mouths. Because sections is a raw
        // List, each get below needs a SectionRow cast.
        sections = new ArrayList<SectionRow>(4);
        sections.add(0, new SectionRow(faceStrings, faceContainer));
        sections.add(1, new SectionRow(armStrings, armContainer));
        sections.add(2, new SectionRow(eyeStrings, eyeContainer));
        sections.add(3, new SectionRow(mouthStrings, mouthContainer));

        for (int i = 0; i < sections.size(); i++) {
            for (int j = 0; j < ((SectionRow) sections.get(i)).getItems().length; j++) {
                TextView view = new TextView(EditorActivity.this);
                view.setTextSize(25.0F);
                view.setTextColor(Color.BLACK);
                // Each part has a fixed width of 50 dp, converted to pixels, with its text
                // centered horizontally.
                view.setWidth(dpToPx(EditorActivity.this, 50));
                view.setGravity(Gravity.CENTER_HORIZONTAL);
                view.setText(((SectionRow) sections.get(i)).getItems()[j]);
                view.setBackgroundResource(outValue.resourceId);
                ((SectionRow) sections.get(i)).getContainer().addView(view, layoutParams);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the tapped view's own text, so one listener shape
                        // serves every part. Text goes in at getSelectionStart, so with a
                        // selection active it is placed before the selection instead of replacing
                        // it.
                        editText.getText().insert(editText.getSelectionStart(), ((TextView) view).getText());
                    }
                });
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }
}
