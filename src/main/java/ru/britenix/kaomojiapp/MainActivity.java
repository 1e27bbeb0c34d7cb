/*
 * Builds the home screen's two-level list. Each name from the groups resource becomes a parent
 * row, and each group's display subcategory names from subgroupList1 become its children; both
 * reach a SimpleExpandableListAdapter as single-key maps. The britenix arrays sit in parallel
 * lists collected in categories, indexed the same way. A child click at group i, child i1
 * therefore takes the array from categories, the title from subgroupList1 and an analytics label
 * from groupNames and subgroupList8, then starts BritenixActivity. onCreate also starts the Mobile
 * Ads SDK, loads the banner and calls AppUtils.initAppSettings, and the banner follows the
 * activity's pause, resume and destroy.
 */
package ru.britenix.kaomojiapp;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen: an expandable list of groups, each with named subcategories, opening the britenix
 * list for the chosen one.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * subgroupList1 and subgroupList8 hold the display and English subcategory names per group;
     * subgroupList2..7 hold the britenix arrays and are collected in categories.
     */
    List subgroupList1;
    List subgroupList2;
    List subgroupList3;
    List subgroupList4;
    List subgroupList5;
    List subgroupList6;
    List subgroupList7;
    List subgroupList8;
    /**
     * Position i in categories must be the same group as position i in the groups resource and in
     * subgroupList1. Inside each group, array order must match the order of names in that group's
     * subgroupList1 array, or a tap opens a different list than its label says.
     */
    List categories;
    /**
     * Filled from groups_en and read only to build the analytics label; the headers shown on
     * screen come from the local groups array.
     */
    String[] groupNames;
    AdView adView;
    ExpandableListView expandableList;
    private FirebaseAnalytics analytics;

	// Обработка листов
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        analytics = FirebaseAnalytics.getInstance(this);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an ad into the AdView
        adView = findViewById(R.id.adView);
        // The banner request is built right after MobileAds.initialize is called; it does not wait
        // for the completion callback, which is empty.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Runs on every creation of the home screen, after the banner setup and before the lists
        // are built.
        AppUtils.initAppSettings(this);

        Resources resources = getResources();

        // Each name here becomes one parent row, while children are built per subgroupList1 entry,
        // so the count of names should equal the six entries in subgroupList1.
        final String[] groups = resources.getStringArray(R.array.groups);
        groupNames = resources.getStringArray(R.array.groups_en);

        subgroupList1 = new ArrayList();
        subgroupList8 = new ArrayList();
        subgroupList2 = new ArrayList();
        subgroupList3 = new ArrayList();
        subgroupList4 = new ArrayList();
        subgroupList5 = new ArrayList();
        subgroupList6 = new ArrayList();
        subgroupList7 = new ArrayList();

        // Заполнение списков массивами из ресурсов
        subgroupList1.add(resources.getStringArray(R.array.angry));
        subgroupList1.add(resources.getStringArray(R.array.love));
        subgroupList1.add(resources.getStringArray(R.array.hugs));
        subgroupList1.add(resources.getStringArray(R.array.other_animals));
        subgroupList1.add(resources.getStringArray(R.array.fluffy));
        subgroupList1.add(resources.getStringArray(R.array.cats));

        // Added in the same order as subgroupList1, because the click handler reads both lists
        // with the same group and child indices.
        subgroupList8.add(resources.getStringArray(R.array.angry_en));
        subgroupList8.add(resources.getStringArray(R.array.love_en));
        subgroupList8.add(resources.getStringArray(R.array.hugs_en));
        subgroupList8.add(resources.getStringArray(R.array.other_animals_en));
        subgroupList8.add(resources.getStringArray(R.array.fluffy_en));
        subgroupList8.add(resources.getStringArray(R.array.cats_en));

        // Each array here is one subcategory's britenix list. For example, tapping child 2 of
        // group 0 opens the dog array, with element 2 of the angry array as its title.
        subgroupList2.add(resources.getStringArray(R.array.bear));
        subgroupList2.add(resources.getStringArray(R.array.hurt));
        subgroupList2.add(resources.getStringArray(R.array.dog));
        subgroupList2.add(resources.getStringArray(R.array.sad));

        subgroupList3.add(resources.getStringArray(R.array.happy));
        subgroupList3.add(resources.getStringArray(R.array.cry));
        subgroupList3.add(resources.getStringArray(R.array.smile));
        subgroupList3.add(resources.getStringArray(R.array.lol));
        subgroupList3.add(resources.getStringArray(R.array.good));

        subgroupList4.add(resources.getStringArray(R.array.sunglasses));
        subgroupList4.add(resources.getStringArray(R.array.crazy));
        subgroupList4.add(resources.getStringArray(R.array.bored));
        subgroupList4.add(resources.getStringArray(R.array.screw_you));

        subgroupList5.add(resources.getStringArray(R.array.sanat));
        subgroupList5.add(resources.getStringArray(R.array.over));
        subgroupList5.add(resources.getStringArray(R.array.whatthefuck));
        subgroupList5.add(resources.getStringArray(R.array.cower));
        subgroupList5.add(resources.getStringArray(R.array.silence));
        subgroupList5.add(resources.getStringArray(R.array.tired));
        subgroupList5.add(resources.getStringArray(R.array.wtf));
        subgroupList5.add(resources.getStringArray(R.array.cool));
        subgroupList5.add(resources.getStringArray(R.array.always));

        subgroupList6.add(resources.getStringArray(R.array.thanks));
        subgroupList6.add(resources.getStringArray(R.array.bro));
        subgroupList6.add(resources.getStringArray(R.array.bye));
        subgroupList6.add(resources.getStringArray(R.array.embarrassment));
        subgroupList6.add(resources.getStringArray(R.array.hi));
        subgroupList6.add(resources.getStringArray(R.array.fear));
        subgroupList6.add(resources.getStringArray(R.array.sorry));
        subgroupList6.add(resources.getStringArray(R.array.name));

        subgroupList7.add(resources.getStringArray(R.array.drunk));
        subgroupList7.add(resources.getStringArray(R.array.runs));
        subgroupList7.add(resources.getStringArray(R.array.symbol));
        subgroupList7.add(resources.getStringArray(R.array.vampire));
        subgroupList7.add(resources.getStringArray(R.array.sick));
        subgroupList7.add(resources.getStringArray(R.array.dabs));
        subgroupList7.add(resources.getStringArray(R.array.dancing));
        subgroupList7.add(resources.getStringArray(R.array.jumps));
        subgroupList7.add(resources.getStringArray(R.array.walk));

		// Присвоение данным листов
        categories = new ArrayList();
        categories.add(subgroupList2);
        categories.add(subgroupList3);
        categories.add(subgroupList4);
        categories.add(subgroupList5);
        categories.add(subgroupList6);
        categories.add(subgroupList7);

        List groupList = new ArrayList();

        for (String group : groups) {
            // Each parent is a map with the single key groupName, which groupFrom binds to
            // android.R.id.text1 in R.layout.group.
            Map groupMap = new HashMap();
            groupMap.put("groupName", group);

            groupList.add(groupMap);
        }
		// Маппинг
        String groupFrom[] = new String[]{"groupName"};
        int groupTo[] = new int[]{android.R.id.text1};

        List subgroupList = new ArrayList();

        // Children come only from subgroupList1, so each child map holds one display name. The
        // outer index here is the same group index that later reaches the click handler.
        for (int i = 0; i < subgroupList1.size(); i++) {
            List subgroup = new ArrayList();

            for (String subgroupName : (String[]) subgroupList1.get(i)) {
                Map childMap = new HashMap();
                childMap.put("subgroupName", subgroupName);
                subgroup.add(childMap);
            }
            subgroupList.add(subgroup);
        }
        String childFrom[] = new String[]{"subgroupName"};
        int childTo[] = new int[]{android.R.id.text1};

        SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
                this,
                groupList,
                R.layout.group,
                groupFrom,
                groupTo,
                subgroupList,
                R.layout.child,
                childFrom,
                childTo
        );

		// Подключение адаптера
        expandableList = findViewById(R.id.expandable);
        expandableList.setAdapter(adapter);
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Builds the label as English group name, a slash, then the English subcategory
                // name. For example, i = 1 and i1 = 0 read groupNames[1] and element 0 of the
                // second subgroupList8 array.
                String category = groupNames[i] + "/" + ((String[]) subgroupList8.get(i))[i1];

                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                analytics.logEvent("open_category", bundle);

                Intent intent = new Intent(getApplicationContext(), BritenixActivity.class);
                // The string array for the clicked child is sent as MESSAGE and its display name
                // as TITLE; BritenixActivity reads both keys verbatim.
                intent.putExtra("ru.britenix.kaomojiapp.MESSAGE", (String[]) ((List) categories.get(i)).get(i1));
                intent.putExtra("ru.britenix.kaomojiapp.TITLE", ((String[]) subgroupList1.get(i))[i1]);
                startActivity(intent);
                // Returning false reports the click as not consumed, after BritenixActivity has
                // already been started.
                return false;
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

        // AppUtils.handleMenuItem runs on every selection, but the return value comes from the
        // superclass.
        AppUtils.handleMenuItem(this, item);
        return super.onOptionsItemSelected(item);
    }

	// Управление баннером в жизненном цикле
    @Override
    public void onPause() {
        // Call the AdView onPause() method to pause any in-progress transactions.
        if (adView != null) {
            // The banner pauses before super.onPause and resumes after super.onResume, so it runs
            // only while the activity is in the foreground.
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

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // The banner is destroyed before super.onDestroy, so it is released while the activity
            // is still being torn down.
            adView.destroy();
        }
        super.onDestroy();
    }
}
