/*
 * Runs the app headlessly and writes its visible text to standard output, so the home screen can
 * be read without a device.
 */
package com.user.myanmar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric hosts the app. It creates MainActivity, the manifest's
 * launcher, makes it visible, lets the main looper run and prints what the screen shows, the
 * toolbar title first. The data is the JSON file that -Dfirebase.database names (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Database listener calls arrive only as tasks posted to the main looper. Without this
        // idle, the printout would show the layout before any data reached it.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks the tree depth first, in child order. Buttons are TextViews too, so their labels
     * print. Children of a hidden group are still visited, but they fail isShown and so print
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
