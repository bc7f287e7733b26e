package com.ALRIVIK.VintageCamera.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as the launcher starts it: App, then SplashActivity under the project's own
 * package, where the package check closes the splash at once. Also the README's start command:
 * it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void packageCheckClosesTheSplashAtOnce() {
        // Created only: like Android, start no activity that finished in onCreate (AppCompat's
        // onStart needs the super.onCreate that the closing splash skips).
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Application: " + splash.getApplication().getClass().getName());
        System.out.println("Activity shown: " + splash.getClass().getSimpleName()
                + ", finished: " + splash.isFinishing());
        System.out.println("Texts on screen: " + texts(splash));
        System.out.println("Next activity: " + (next == null ? "none" : next.getComponent().getClassName()));
        assertTrue(splash.isFinishing());
        assertNull(splash.splashAnimationView);
        assertNull(next);
    }

    public static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.length() == 0 ? "(none)" : texts.toString();
    }

    public static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
