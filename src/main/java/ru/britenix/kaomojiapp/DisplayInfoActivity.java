/*
 * Shows the app's info screen and fills the version field with "v" plus the installed package's
 * version name. It also inflates the shared menu, hands menu choices to AppUtils.handleMenuItem,
 * and starts and stops the screen tracker with the activity.
 */
package ru.britenix.kaomojiapp;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * The activity for displaying the info page.
 */

public class DisplayInfoActivity extends AppCompatActivity {

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // Flags 0 asks for only the basic package info, which is enough for versionName; a
            // version name of 1.2 is shown as v1.2.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView tv = findViewById(R.id.versionTV);
            tv.setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, the error is only logged and the version field keeps
            // whatever the layout gave it.
            e.printStackTrace();
        }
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
