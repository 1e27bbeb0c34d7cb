/*
 * Sets up the support screen. The rate button hands off to AppUtils.rateApp, and the support
 * button opens the donate_url string resource in whichever app handles an ACTION_VIEW intent for
 * that URI. The screen also turns on the action bar Up arrow and shares the menu_app options menu
 * with the other screens.
 */
package ru.britenix.kaomojiapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class DonateActivity extends AppCompatActivity {
    @Override
	
	// Присоединение слушателей событий к кнопкам "Оценить" и "Поддержка"
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.donate_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.rateApp(DonateActivity.this);
            }
        });

        findViewById(R.id.donate_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.donate_url))));
            }
        });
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
        // AppUtils.handleMenuItem sees every selection first; the superclass result, not anything
        // from handleMenuItem, decides whether the item counts as consumed.
        return super.onOptionsItemSelected(item);
    }
}
