package ru.britenix.kaomojiapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * The activity for donating.
 *
 */
public class DisplayDonateActivity extends AppCompatActivity {

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shows the donate layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_donate);
        // Enables the toolbar's up (back) arrow, as the other activities do after setContentView.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every screen inflates the same kaomenu, and selections go through
        // AppUtils.handleMenuItem.
        getMenuInflater().inflate(R.menu.kaomenu, menu);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared handler runs first, and the superclass still receives every item, including
        // the up arrow.
        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();
        // Starts the screen tracker; onStop stops it, so the two calls must stay paired.
        EasyTracker.getInstance(this).activityStart(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
