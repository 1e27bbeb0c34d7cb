/*
 * Holds a fixed array of part strings together with the LinearLayout that shows them, so a screen
 * can fill each row from its own array; both are set once in the constructor and read back through
 * the getters.
 */
package ru.britenix.kaomojiapp;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Pairs one editor part array with the layout its items are added to.
 */
public class BritenixCategory {

    /** The parts of this category. */
    final String[] items;
    /** The row the parts are shown in. */
    final LinearLayout layout;

    public BritenixCategory(Context context, String[] items, LinearLayout layout) {
        this.items = items;
        this.layout = layout;
    }

    public String[] getItems() {
        return items;
    }

    public LinearLayout getLayout() {
        return layout;
    }
}
