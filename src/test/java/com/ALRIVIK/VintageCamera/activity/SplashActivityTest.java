/*
 * Runs SplashActivity under Robolectric with the choreographer paused, once with a network and
 * once without. It checks the animation's tint right after setup. It then checks that
 * CameraActivity starts, and the splash finishes, only once the animation has ended. advance()
 * turns the main looper in 50 ms slices so that animation frames get a chance to run.
 */
package com.ALRIVIK.VintageCamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;

import com.airbnb.lottie.SimpleColorFilter;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    public static class TestSplash extends SplashActivity {
        /**
         * SplashActivity's code reads expectedPackageName here instead of the test application's
         * package.
         */
        @Override public String getPackageName() { return expectedPackageName; }
    }

    /** The 2 s animation (60 frames at 30 fps) starts a few frames after setup; CameraActivity opens at its end. */
    private void opensCameraAfterAnimation(boolean online) {
        ShadowChoreographer.setPaused(true); // frames only as the test advances the clock
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        // playAnimation posts the animator's start to the view's loop, so the clock starts
        // counting only after the looper turns.
        TestSplash splash = Robolectric.buildActivity(TestSplash.class).setup().get();
        assertEquals(new SimpleColorFilter(Color.parseColor("#50e3c2")), splash.splashAnimationView.getColorFilter());
        // At 1800 ms the 2000 ms animation plus its start delay has not ended, so nothing has
        // started yet.
        advance(1800);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // 1800 + 700 = 2500 ms, well past the end of the animation.
        advance(700);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** In small steps: a frame runs at each step, not within one long jump. */
    private static void advance(int millis) {
        // Rounds up to whole 50 ms steps: 1800 takes 36 steps, and 70 would take 2 steps, or 100
        // ms.
        for (int t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void onlineOpensCameraAfterTheAnimation() {
        opensCameraAfterAnimation(true);
    }

    @Test
    public void offlineOpensCameraAfterTheAnimation() {
        opensCameraAfterAnimation(false);
    }
}
