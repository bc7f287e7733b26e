/*
 * Robolectric tests for what the back key does on the camera screen. When a network is up, back
 * shows a rating dialog and the activity keeps running; when it is down, back finishes the
 * activity at once. backToDialog and rated both work on the shared camera field, so backToDialog
 * must run before rated. The tests click the dialog's buttons, then check the started intent, the
 * "Show_rate" preference and whether the next back closes the camera.
 */
package com.ALRIVIK.VintageCamera.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import app.resources.ActivityHolder;
import app.resources.StringIds;

import com.ALRIVIK.VintageCamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The back key on the camera and the rate dialog it shows (Robolectric is online). */
@RunWith(RobolectricTestRunner.class)
public class CameraRateDialogTest {

    /**
     * getPackageName returns expectedPackage. The store test builds its expected URL from this
     * same call, so it holds whatever value that is.
     */
    public static class TestCamera extends CameraActivity {
        @Override public String getPackageName() { return expectedPackage; }
    }

    TestCamera camera;

    /** Starts the camera, presses back and returns the rate dialog it shows. */
    Dialog backToDialog() {
        // The activity is built only when the field is still null. A second call in the same test
        // therefore presses back on the same activity instead of starting a new one. setup() takes
        // the activity through create, start and resume.
        if (camera == null) camera = Robolectric.buildActivity(TestCamera.class).setup().get();
        camera.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog has to be an ActivityHolder and visible. The activity must also not be
        // finishing, which shows that back was caught rather than closing the screen.
        assertTrue(dialog instanceof ActivityHolder && dialog.isShowing());
        assertFalse(camera.isFinishing());
        return dialog;
    }

    boolean rated() {
        // The default is false, so a fresh run counts as not rated. The rating buttons set this
        // key to true.
        return PreferenceManager.getDefaultSharedPreferences(camera).getBoolean("Show_rate", false);
    }

    @Test
    public void offlineBackClosesTheCamera() {
        camera = Robolectric.buildActivity(TestCamera.class).setup().get();
        // Clearing the active network info makes the shadow report no connection. This is the
        // offline case.
        shadowOf((ConnectivityManager) camera.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
        // getLatestDialog may return null, and instanceof is false for null. The check passes
        // whether no dialog was shown or some other kind was.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActivityHolder);
    }

    @Test
    public void poorRatingMailsFeedbackAndTheNextBackCloses() {
        Dialog dialog = backToDialog();
        assertEquals(R.style.DialogTheme, dialog.getWindow().getAttributes().windowAnimations);
        dialog.findViewById(R.id.not_good).performClick();
        // The started activity wraps the mail intent in its EXTRA_INTENT extra. The address and
        // subject are read from that inner intent.
        Intent mail = shadowOf(camera).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + camera.getString(StringIds.email_feedback), mail.getDataString());
        assertEquals(camera.getString(StringIds.Title_email), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(dialog.isShowing());
        assertTrue(rated());
        // Once a rating is stored, back no longer shows the dialog and finishes straight away.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void goodRatingOpensTheStorePage() {
        backToDialog().findViewById(R.id.good_5_stars).performClick();
        Intent store = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + camera.getPackageName(), store.getDataString());
        assertTrue(rated());
    }

    @Test
    public void remindLaterOnlyClosesTheDialogAndExitFinishesTheCamera() {
        Dialog dialog = backToDialog();
        dialog.findViewById(R.id.remind_later).performClick();
        assertFalse(dialog.isShowing());
        // Remind later leaves the preference unset, so the next back shows the dialog again. The
        // second backToDialog call proves this before exit is clicked.
        assertFalse(rated());
        backToDialog().findViewById(R.id.exit_app).performClick();
        assertTrue(camera.isFinishing());
    }
}
