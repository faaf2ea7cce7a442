/*
 * A run with no assertions, so it fails only on an exception, for example when the output
 * directory is missing. show paints the saved wallpaper and then the decor view into one bitmap,
 * because the window itself is see-through to the system wallpaper. print walks the view tree
 * depth first, skipping hidden subtrees and labelling ViewFlow children as numbered pages.
 */
package com.renvibex.android.fakeiphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvibex.android.fakeiphone.preferences.Prefs;
import com.renvibex.android.fakeiphone.views.Main_;
import com.renvibex.android.fakeiphone.views.iospages.Lock_;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.taptwo.android.widget.ViewFlow;

/**
 * Starts the app as a user does: the launcher activity, then the lock screen it opens. Prints what
 * each screen shows and saves its picture under target/. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        Thread.sleep(1500); // the status bar's clock ticks on its own thread
        // Runs what the clock posted to the main thread, so the printout and picture show the
        // time.
        shadowOf(Looper.getMainLooper()).idle();
        show("Home screen, over the system wallpaper", main, "target/home.png");
        // Every dialog shown during startup is visited, but only those still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog up:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        // Main_ started the lock screen itself; building Lock_ from that intent gives the screen
        // the user sees next.
        Lock_ lock = Robolectric.buildActivity(Lock_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("Lock screen, opened on top of the home screen", lock, "target/lock.png");
    }

    private static void show(String title, Activity activity, String picture) throws Exception {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The bitmap is the size of the laid-out decor view; ARGB_8888 keeps alpha, so transparent
        // areas show the wallpaper painted beneath.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The window shows the system wallpaper, which the picker sets to the saved one
        Drawable wallpaper = activity.getResources().getDrawable(new Prefs(activity).getCurrentWallpaper().getResource());
        // The wallpaper is stretched over the whole window, which the system wallpaper fills.
        wallpaper.setBounds(0, 0, root.getWidth(), root.getHeight());
        wallpaper.draw(canvas);
        // Drawn after the wallpaper, so the views sit on top of it.
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture saved: " + picture);
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped along with all their children, matching what is on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with text are printed, in quotes; empty labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                String inner = indent;
                if (view instanceof ViewFlow) {
                    // Each ViewFlow child is one page: its header marks the selected page as
                    // shown, and its contents are indented two more spaces.
                    boolean shown = i == ((ViewFlow) view).getSelectedItemPosition();
                    System.out.println(indent + "page " + (i + 1) + ": " + child.getClass().getSimpleName() + (shown ? " (shown)" : ""));
                    inner += "  ";
                }
                print(child, inner);
            }
        }
    }
}
