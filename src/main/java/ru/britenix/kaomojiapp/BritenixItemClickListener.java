/*
 * Hands every tapped list row to AppUtils.copyBritenix together with the activity; position and id
 * are not used, so what is copied can depend only on the row's view.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a britenix row copies its text.
 */
public class BritenixItemClickListener implements AdapterView.OnItemClickListener {

    /** The screen that holds the list. */
    final Activity activity;

    public BritenixItemClickListener(Activity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.copyBritenix(activity, view);
    }
}
