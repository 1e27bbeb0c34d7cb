package ru.britenix.kaomojiapp;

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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity for displaying the storage.
 *
 */

public class DisplayStorageActivity extends AppCompatActivity {

    /** Array adapter that contains britenix fetched from the storage. */
    ArrayAdapter adapter;
    /**  List to contain britenix fetched from the storage. */
    List items;
    /** List view of storage items. */
    ListView storageListView;

    /** {@inheritDoc} */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Ensure that external storage is available
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // show toast if it's not
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sdcard), Toast.LENGTH_LONG).show();
            // Without mounted storage, nothing is reordered or rewritten.
            return super.onContextItemSelected(item);
        }

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()) {
            // Move britenix from storage down on the list
            case R.id.item_down:
                // The last row cannot move down; swapping would index past the end.
                if (items.size() == 0 || info.position == items.size() - 1) break;
                // The adapter wraps the items list itself, so swapping items reorders the
                // displayed rows.
                Collections.swap(items, info.position, info.position + 1);
                adapter.notifyDataSetChanged();
                break;
            // Move britenix from storage up on the list
            case R.id.item_up:
                // The first row cannot move up.
                if (info.position <= 0) break;
                Collections.swap(items, info.position, info.position - 1);
                adapter.notifyDataSetChanged();
                break;
            // Remove britenix from storage
            case R.id.item_remove:
                // Removal goes by position, so of equal entries the pressed row is the one that goes.
                items.remove(info.position);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        // Update storage file
        // The writer opens without append, so the whole file is rewritten from items in its
        // current order, one entry per line; it is closed even when a write fails.
        try (BufferedWriter output = new BufferedWriter(new FileWriter(AppUtils.getStorageFile(this)))) {
            for (int i = 0; i < items.size(); i++) {
                output.write((String) items.get(i));
                output.newLine();
            }
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
        }

        return super.onContextItemSelected(item);
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_storage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Ensure that external storage is available
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // if it's not
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sdcard), Toast.LENGTH_LONG).show();
        } else {
            // Read storage data to memory list and close the stream
            items = new ArrayList<String>();

            // Each line of the storage file is one entry, matching how both add paths write.
            try (BufferedReader input = new BufferedReader(new FileReader(AppUtils.getStorageFile(this)))) {
                String line;
                while ((line = input.readLine()) != null) {
                    items.add(line);
                }
                input.close();
            } catch (IOException e) {
                // A read failure leaves items with whatever lines were read before the error.
                e.printStackTrace();
            }

            storageListView = findViewById(R.id.storageLV);
            // Set choice mode to single to disable multiple selection
            storageListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // The empty view is shown when the storage file has no entries.
            storageListView.setEmptyView(findViewById(android.R.id.empty));
            // Initialize array adapter with our strings
            adapter = new ArrayAdapter<String>(this, R.layout.britenix_list_item_single_choice, items);
            // Set array adapter as list view adapter
            storageListView.setAdapter(adapter);
            // Listen to item clicks with our custom listener class
            storageListView.setOnItemClickListener(new StorageItemClickListener(this));

            // Register context menu to show it on list items' long click
            // User will be able to move stored britenix up and down the list
            // and also delete that britenix from his storage
            registerForContextMenu(storageListView);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        getMenuInflater().inflate(R.menu.kaomenu_context_storage, menu);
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
