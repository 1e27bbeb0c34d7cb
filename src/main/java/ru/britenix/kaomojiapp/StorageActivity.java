/*
 * Keeps one entry per line in the storage file and loads it once in onCreate into a list that the
 * adapter displays directly. A tap copies the entry through AppUtils.copyBritenix and logs an
 * analytics event carrying its text. A long press opens a popup that moves or deletes the entry at
 * that position, refreshes the adapter and then rewrites the whole file from the same list, so
 * screen and file stay in the same order.
 */
package ru.britenix.kaomojiapp;

import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists saved britenix from the storage file, one per line, with copy on tap and reorder or delete
 * on long press.
 */
public class StorageActivity extends AppCompatActivity {
    ListView listView;
    /**
     * Raw list shared by the adapter and the file writer; it is changed in place and followed by
     * notifyDataSetChanged to refresh the view.
     */
    List items;
    ArrayAdapter adapter;

    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);

        analytics = FirebaseAnalytics.getInstance(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = findViewById(R.id.list_storage);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Shown whenever the list has no items, including when the storage file does not exist
        // yet.
        listView.setEmptyView(findViewById(android.R.id.empty));

        loadStorage();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }

    private void loadStorage() {
        String str;

        items = new ArrayList<String>();

        // A missing file throws FileNotFoundException, an IOException, so the list just stays
        // empty.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(AppUtils.getStorageFile(this)))) {

            // readLine strips line endings, and blank lines are kept as empty entries.
            while ((str = bufferedReader.readLine()) != null)
                items.add(str);

            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter = new ArrayAdapter<>(this, R.layout.list_item, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.copyBritenix(getApplicationContext(), view);

                Bundle bundle = new Bundle();
                // The logged value is the same text that was just copied.
                bundle.putString("britenix", ((CheckedTextView) view.findViewById(R.id.itemlist_britenix)).getText().toString());
                analytics.logEvent("copy_custom_britenix", bundle);
            }
        });

        // The position is captured at the long press and used later when a popup item is chosen.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            PopupMenu popupMenu = new PopupMenu(StorageActivity.this, view);

            popupMenu.inflate(R.menu.popup);

            centerTitle(popupMenu.getMenu().findItem(R.id.pMenuMoveUp));
            centerTitle(popupMenu.getMenu().findItem(R.id.pMenuMoveDown));
            centerTitle(popupMenu.getMenu().findItem(R.id.pMenuDelete));

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch(item.getItemId()) {
                        case R.id.pMenuMoveUp:
                            // Moving the top entry does nothing; with four entries, moving up at
                            // position 2 swaps it with position 1.
                            if (position > 0) {
                                Collections.swap(items, position, position-1);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.pMenuMoveDown:
                            // With four entries, moving down at position 3 is skipped because it
                            // is the last one.
                            if (items.size()!=0 && position!=items.size()-1) {
                                Collections.swap(items, position, position+1);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.pMenuDelete:
                            // Removes by position, so of equal entries the pressed one goes.
                            items.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }

                    // Persist the current order after every menu action
                    // Overwrites the whole file with the current list, so its order and contents
                    // always match the list after any action; a failed write is shown.
                    try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(AppUtils.getStorageFile(StorageActivity.this)))) {
                        for (int i = 0; i < items.size(); i++) {
                            // The cast is needed because the list is raw; only strings are ever
                            // added to it.
                            bufferedWriter.write((String) items.get(i));
                            bufferedWriter.newLine();
                        }
                        bufferedWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
                    }

                    // Returning true marks the popup click as handled.
                    return true;
                }
            });

            popupMenu.show();

            // Consuming the long press keeps the tap listener from also copying the entry.
            return true;
        });
    }

    /**
     * Wraps the whole title in a centre alignment span and sets it back, so the popup shows it
     * centred.
     */
    private void centerTitle(MenuItem item) {
        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length(), 0);
        item.setTitle(s);
    }
}
