package ru.britenix.kaomojiapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The activity that displays lists of britenix.
 *
 */
public class DisplayBritenixActivity extends AppCompatActivity {

    /** The array adapter that will contain our britenix. */
    ArrayAdapter adapter;
    /** The list view with kaomojis. */
    ListView kaoListView;
    /** The adView to display AdMob ads. */
    AdView adView;

    /** {@inheritDoc} */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info is cast to AdapterContextMenuInfo, which only holds because the context
        // menu is registered on a ListView.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            // Add britenix from selected position to storage
            case R.id.item_add:
                // Ensure that external storage is available
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // if it's not
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sdcard), Toast.LENGTH_LONG).show();
                } else {
                    // if it is, write britenix to storage and toast on success
                    // The writer opens in append mode, adding the selected britenix as one new
                    // line at the end of storage.
                    try (BufferedWriter output = new BufferedWriter(new FileWriter(AppUtils.getStorageFile(this), true))) {
                        output.write((String) adapter.getItem(info.position));
                        output.newLine();
                        output.close();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_britenix);

        // Get the Intent that started this activity and extract the strings needed
        Intent intent = getIntent();
        // The title and the list come from intent extras under these exact keys; a caller must
        // supply both.
        setTitle(intent.getStringExtra("ru.britenix.kaomojiapp.TITLE"));
        // A null array here leaves the ArrayAdapter with no data to list.
        String[] messages = intent.getStringArrayExtra("ru.britenix.kaomojiapp.MESSAGE");

        kaoListView = findViewById(R.id.kaoLV);
        // Set choice mode to single to disable multiple selection
        kaoListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Initialize array adapter with our strings
        adapter = new ArrayAdapter<String>(this, R.layout.britenix_list_item_single_choice, messages);
        // Set array adapter as list view adapter
        kaoListView.setAdapter(adapter);
        // Listen to item clicks with our custom listener class

        kaoListView.setOnItemClickListener(new BritenixItemClickListener(this));

        // Register context menu to show it on list items' long click
        registerForContextMenu(kaoListView);

        // Enable back arrow in the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ad view comes from the layout; the lifecycle methods below null-check it before
        // calling pause, resume and destroy.
        adView = findViewById(R.id.adView);

        // Create an ad request with the emulator and a test device registered
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();

        // Load the adView with the ad request
        adView.loadAd(adRequest);
    }

    /** {@inheritDoc} */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        getMenuInflater().inflate(R.menu.kaomenu_context_subcategories, menu);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.kaomenu, menu);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // The ad view is released before super.onDestroy so it does not outlive the activity.
            adView.destroy();
        }
        super.onDestroy();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        if (adView != null) {
            // Ads are paused before super.onPause and resumed after super.onResume, mirroring the
            // lifecycle order.
            adView.pause();
        }
        super.onPause();
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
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
