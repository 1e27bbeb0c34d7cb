package ru.britenix.kaomojiapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

// Присоединение баннеров к Activity с каомоджи
public class BritenixActivity extends AppCompatActivity {
    /**
     * List of one category's britenix, passed in by the launching screen as a string array extra.
     */
    ListView listView;
    ArrayAdapter adapter;
    AdView adView;

    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_britenix);

        analytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        final String title = intent.getStringExtra("ru.britenix.kaomojiapp.TITLE");
        setTitle(title);
        // If the MESSAGE extra is missing this is null, which the ArrayAdapter below cannot
        // display.
        final String[] message = intent.getStringArrayExtra("ru.britenix.kaomojiapp.MESSAGE");

        listView = findViewById(R.id.britenix_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        adapter = new ArrayAdapter(this, R.layout.listview_item, message);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tap copies the britenix; the analytics value is read from the row's
                // R.id.itemlist_britenix view, as copyBritenix reads it.
                AppUtils.copyBritenix(getApplicationContext(), view);

                Bundle bundle = new Bundle();
                bundle.putString("britenix", ((CheckedTextView) view.findViewById(R.id.itemlist_britenix)).getText().toString());
                analytics.logEvent("copy_britenix", bundle);

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                PopupMenu popup = new PopupMenu(BritenixActivity.this, view);
                popup.inflate(R.menu.context_save_britenix);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        if (id == R.id.save_britenix) {
                            // Same append-mode file as the editor; a long-press save adds one
                            // line per use, and saving the same britenix twice stores it twice.
                            try (BufferedWriter outputWriter = new BufferedWriter(new FileWriter(AppUtils.getStorageFile(BritenixActivity.this), true))) {
                                outputWriter.write((String) adapter.getItem(position));
                                outputWriter.newLine();
                                outputWriter.close();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();

                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
                            }
                        }
                        // Returns true for every menu item, so selections are consumed even when
                        // they are not save_britenix.
                        return true;
                    }
                });
                popup.show();
                // Returning true consumes the long press, so the regular item click does not also
                // fire.
                return true;
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Load an ad into the AdView
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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

    /**
     * The ad is paused before the superclass and resumed after it, keeping it active only while
     * the activity is in the foreground.
     */
    @Override
    public void onPause() {
        // Call the AdView onPause() method to pause any in-progress transactions.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The ad view is destroyed before the activity so it releases its resources.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
