/*
 * Adds nothing to BritenixItemClickListener; a tap on a storage row copies it like any britenix
 * row.
 */
package ru.britenix.kaomojiapp;

import android.app.Activity;

/**
 * A tap on a stored britenix row copies its text.
 */
public class StorageItemClickListener extends BritenixItemClickListener {

    public StorageItemClickListener(Activity activity) {
        super(activity);
    }
}
