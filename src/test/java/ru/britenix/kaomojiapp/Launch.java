/*
 * Launches the app as the launcher would and renders the resulting screen to a PNG. SplashActivity
 * is built with a MAIN/LAUNCHER intent, then the activity it started is built from that intent.
 * Its group names are printed, and its decor view is measured, laid out and drawn into a bitmap.
 * Native graphics mode makes the drawing real, and the mdpi 480x800 dp qualifiers make one dp one
 * pixel, so the 480 by 800 pixel bitmap covers the whole window.
 */
package ru.britenix.kaomojiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * The start command, not a test: launches the app in Robolectric as the launcher does, prints the
 * home screen and draws it to target/screen.png. Run with mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the started intent, so whatever screen SplashActivity opens is the
        // one drawn.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        System.out.println("Screen: " + home.getTitle());
        ExpandableListView list = home.findViewById(R.id.expandable);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
            System.out.println("  " + ((Map) list.getExpandableListAdapter().getGroup(i)).get("groupName"));

        View root = home.getWindow().getDecorView();
        // Measure and layout must run before draw, or the views have no size; EXACTLY pins the
        // root to the bitmap's 480 by 800 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; PNG is lossless, so the quality value 100
        // has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/screen.png");
    }
}
