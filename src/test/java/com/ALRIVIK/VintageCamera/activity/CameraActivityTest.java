/*
 * Robolectric tests of the camera screen, driven by clicking and touching its views and then
 * reading fields, camera parameters and started intents. TestCamera makes the activity see
 * expectedPackage as its package name. The JpegCamera shadow makes takePicture hand the test's
 * JPEG to the JPEG callback. Every action is followed by settle(), because its effects pass
 * between the GL renderer thread and the main looper before reaching glSurface.filterConfig or the
 * camera.
 */
package com.ALRIVIK.VintageCamera.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ALRIVIK.VintageCamera.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.editing.filter.FilterConfig;
import com.ALRIVIK.VintageCamera.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.wysaid.camera.CameraInstance;

/** The camera screen, started behind the package check, driven through its views. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class CameraActivityTest {

    public static class TestCamera extends CameraActivity {
        @Override public String getPackageName() { return expectedPackage; }
    }

    /** Robolectric's camera, whose takePicture hands the test's JPEG to the JPEG callback. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * This field is static because Robolectric creates the shadow itself; capture() sets it
         * before each shot.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpg) {
            // The callback runs at once on the calling thread, with the camera device that
            // CameraInstance opened.
            jpg.onPictureTaken(jpeg, CameraInstance.getInstance().mCameraDevice);
        }
    }

    ActivityController<TestCamera> controller;
    TestCamera a;

    @Before
    public void cameras() {
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Id 0 is back facing, the default of a new CameraInfo, and id 1 is front facing; the swap
        // test expects id 1 to be opened.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @After
    public void pause() {
        controller.pause();
    }

    void start() throws Exception {
        controller = Robolectric.buildActivity(TestCamera.class).setup();
        a = controller.get();
        settle();
        // Drops the intents started during setup, so capture() sees only the one started by the
        // shot.
        shadowOf(a).clearNextStartedActivities();
    }

    /** Runs the renderer's worker, then the main looper, then the worker again. */
    void settle() throws Exception {
        // Each round queues a countdown on the renderer thread and waits for it, so every GL event
        // queued earlier has run. Between the rounds the main looper idles for one second to run
        // delayed main-thread work. The second round then runs any GL events that work queued, and
        // the five-second wait fails the test if the renderer stalls.
        for (int n = 0; n < 2; n++) {
            CountDownLatch done = new CountDownLatch(1);
            a.glSurface.queueEvent(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            if (n == 0) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    void tap(int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    void tapItem(int position) throws Exception {
        // Child index equals adapter position only while the whole strip fits without scrolling;
        // position 0 is None.
        a.filterList.getChildAt(position).performClick();
        settle();
    }

    static String cfg(List<FilterConfig> catalogue, int position, int intensity) {
        // Fills the rule's {0} with the intensity; for example, item 1 of the filters at 100 ends
        // in "@adjust brightness 0.03 100". Intensities stay under 1000, so MessageFormat adds no
        // grouping comma.
        return MessageFormat.format(catalogue.get(position).config, intensity);
    }

    /**
     * Item 1 of the filter and dust catalogues at full intensity, the selections the screen starts
     * with.
     */
    static final String FILTER = cfg(AppUtils.filters(), 1, 100), DUST = cfg(AppUtils.dust(), 1, 100);

    Camera.Parameters parameters() {
        return CameraInstance.getInstance().mCameraDevice.getParameters();
    }

    int icon(int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Takes a photo of the test's own 300x400 JPEG; returns the editor's intent. */
    Intent capture() throws Exception {
        // A 300x400 shot gives the crop tests a known source size. The main looper idles after the
        // tap so saving can finish, and the result is null while a timer is still running.
        Bitmap shot = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        JpegCamera.jpeg = bytes.toByteArray();
        tap(R.id.takePhoto);
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    static int[] size(Intent editor) {
        Bitmap saved = BitmapFactory.decodeFile(editor.getStringExtra("path"));
        return new int[]{saved.getWidth(), saved.getHeight()};
    }

    @Test
    public void startAppliesFilterAndDustOfItemOne() throws Exception {
        start();
        assertNotNull(CameraInstance.getInstance().mCameraDevice);
        // At start only the filter and dust rules appear; the other categories add no rule text.
        assertEquals(FILTER + " " + DUST + "    ", a.glSurface.filterConfig);
    }

    @Test
    public void categoryButtonsShowStripsAndNoneEmptiesAll() throws Exception {
        start();
        tap(R.id.light);
        assertSame(a.lightAdapter, a.filterList.getAdapter());
        assertEquals(4, a.filterList.getChildCount());
        assertEquals(0f, a.filterList.getTranslationY(), 0);
        // Light has no chosen item yet, so the slider stays hidden.
        assertEquals(View.GONE, a.intensitySlider.getVisibility());
        tapItem(2);
        assertEquals(View.VISIBLE, a.filterList.getChildAt(2).findViewById(R.id.check).getVisibility());
        assertEquals(FILTER + " " + DUST + " " + cfg(AppUtils.lightLeaks(), 2, 80), a.glSurface.filterConfig);
        assertEquals(View.VISIBLE, a.intensitySlider.getVisibility());
        // Progress is intensity over 100, so the light default of 80 gives 0.8.
        assertEquals(0.8f, a.intensitySlider.getProgress(), 1e-6);

        tap(R.id.light);
        // Tapping the open category again slides the strip down out of sight and hides the slider.
        assertTrue(a.filterList.getTranslationY() > 0);
        assertEquals(View.GONE, a.intensitySlider.getVisibility());

        tap(R.id.filter);
        assertSame(a.filterAdapter, a.filterList.getAdapter());
        assertEquals(View.GONE, a.intensitySlider.getVisibility());
        tap(R.id.dust);
        // The filter strip does not show the slider, while dust does, since its item 1 is chosen
        // from the start.
        assertEquals(View.VISIBLE, a.intensitySlider.getVisibility());

        tap(R.id.none);
        assertEquals("", a.glSurface.filterConfig);
        assertEquals(View.GONE, a.intensitySlider.getVisibility());
        // The sum is 0 when each of these three selections is back at None.
        assertEquals(0, a.filterAdapter.selectedPosition + a.dustAdapter.selectedPosition
                + a.lightAdapter.selectedPosition);
    }

    @Test
    public void releasingTheSliderReappliesAtTheNewIntensity() throws Exception {
        start();
        tap(R.id.gradient);
        tapItem(1);
        int height = a.intensitySlider.getHeight();
        assertTrue(height > 0);
        // A lone ACTION_UP is enough, since the slider sets progress on every event. A y at a
        // quarter of the height gives 1 - 0.25 = 0.75, so the gradient rule is refilled at 75.
        touch(a.intensitySlider, MotionEvent.ACTION_UP, 1, height / 4f);
        settle();
        assertTrue(a.glSurface.filterConfig.endsWith(cfg(AppUtils.gradients(), 1, 75)));
    }

    @Test
    public void flashSwapRatioGridAndTimer() throws Exception {
        // Declares a camera flash so the flash button has something to switch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        start();
        tap(R.id.flash);
        assertEquals(R.drawable.ic_flash_on, icon(R.id.flashIcon));
        assertEquals("on", parameters().getFlashMode());
        tap(R.id.flash);
        assertEquals(R.drawable.ic_flash_off, icon(R.id.flashIcon));
        assertEquals("off", parameters().getFlashMode());

        tap(R.id.swap);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        assertEquals("4:5", a.ratioText.getText().toString());
        tap(R.id.ratio);
        // The ratio starts at 4:5 and one tap moves on to 3:4; ratioSizes walks the whole cycle.
        assertEquals("3:4", a.ratioText.getText().toString());

        assertEquals(View.GONE, a.findViewById(R.id.line1).getVisibility());
        tap(R.id.grid);
        assertEquals(View.VISIBLE, a.findViewById(R.id.line4).getVisibility());

        // Four timer taps run through the three, five and nine icons, then back to the plain clock
        // icon.
        int[] icons = {R.drawable.ic_circle_three, R.drawable.ic_circle_five, R.drawable.ic_circle_nine, R.drawable.ic_clock};
        for (int expected : icons) {
            tap(R.id.timer);
            assertEquals(expected, icon(R.id.clock));
        }
    }

    @Test
    public void tapOnPreviewShowsMarkAndFocusesThere() throws Exception {
        start();
        touch(a.glSurface, MotionEvent.ACTION_DOWN, a.glSurface.getWidth() / 2f, a.glSurface.getHeight() / 2f);
        ViewGroup.MarginLayoutParams mark = (ViewGroup.MarginLayoutParams) a.focusView.getLayoutParams();
        assertEquals(View.VISIBLE, a.focusView.getVisibility());
        // The mark is centred on the touch by subtracting focusOffset from both margins.
        assertEquals(a.glSurface.getHeight() / 2 - a.focusOffset, mark.topMargin);
        assertEquals(a.glSurface.getWidth() / 2 - a.focusOffset, mark.leftMargin);
        // A touch at the preview centre gives a box from -200 to 0 on both axes, in the camera's
        // -1000..1000 focus coordinates.
        assertEquals(new Rect(-200, -200, 0, 0), parameters().getFocusAreas().get(0).rect);
        assertTrue(shadowOf(CameraInstance.getInstance().mCameraDevice).hasRequestedAutoFocus());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, a.focusView.getVisibility());
    }

    @Test
    public void takePhotoCountsDownCropsSavesAndOpensTheEditor() throws Exception {
        start();
        tap(R.id.timer);
        Intent editor = capture();
        // With the three-second timer on, no editor has started yet and the countdown shows 3.
        assertNull(editor);
        assertEquals("3", a.countDownText.getText().toString());
        // Two more seconds of looper time finish the count and open the editor.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        editor = shadowOf(a).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
        // The default 4:5 ratio crops the 300x400 shot to 300 * 5 / 4 = 375 rows.
        assertArrayEquals(new int[]{300, 375}, size(editor));
        // Each row holds a category, its selected position and its intensity. The editor gets the
        // position under the category number and the intensity under "<category>_intensive", for
        // example light at position 0 with 80.
        int[][] extras = {{0, 1, 100}, {1, 0, 80}, {2, 1, 100}, {3, 0, 40}, {4, 0, 25}};
        for (int[] e : extras) {
            assertEquals(e[1], editor.getIntExtra(String.valueOf(e[0]), -1));
            assertEquals(e[2], editor.getIntExtra(e[0] + "_intensive", -1));
        }
    }

    @Test
    public void cameraReleasedDuringCountdownEndsTheShotAndClosesTheProgress() throws Exception {
        start();
        tap(R.id.timer);
        tap(R.id.takePhoto);
        // The camera is released mid-countdown; after the count the progress dialog must be closed
        // and no editor started.
        CameraInstance.getInstance().stopCamera();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        assertFalse(progress.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionShowsDialogWhoseOkAsksAgain() throws Exception {
        start();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.oki).performClick();
        assertFalse(dialog.isShowing());
        // OK on the dialog sends a new permission request rather than leaving the last one in
        // place.
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void eachStartCountsALaunchAndClearsTheExternalCache() throws Exception {
        File stale = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "stale.jpg");
        assertTrue(stale.createNewFile());
        start();
        // The file is polled for up to 100 * 20 ms = 2 s before its absence is asserted.
        for (int n = 0; n < 100 && stale.exists(); n++) Thread.sleep(20);
        assertFalse(stale.exists());
        controller.pause();
        start();
        assertEquals(3, a.getSharedPreferences("VINTAGE_CAMERA", 0).getInt("counter", 0));
    }

    /** Rule: overlay, padding and top bar heights per ratio, and the crop of a 300x400 shot. */
    @Test
    public void ratioSizes() throws Exception {
        start();
        // text, overlay, top padding, top bar margin, crop height at screen width 320
        Object[][] rows = {{"3:4", 426, 0, 0, 400}, {"1:1", 373, 53, 10, 300}, {"4:5", 413, 13, 13, 375}};
        // The loop starts at 4:5, so its first tap gives 3:4 and its third returns to 4:5.
        for (Object[] row : rows) {
            tap(R.id.ratio);
            assertEquals(row[0], a.ratioText.getText().toString());
            assertEquals(row[1], a.overlayLayout.getLayoutParams().height);
            assertEquals(row[2], a.paddingTopView.getLayoutParams().height);
            assertEquals(row[3], ((ViewGroup.MarginLayoutParams) a.topFunctionBar.getLayoutParams()).topMargin);
            assertArrayEquals(new int[]{300, (Integer) row[4]}, size(capture()));
        }
    }

    /** Rule: the focus box is clamped to -1000 at the edge; without metering areas, plain autofocus. */
    @Test
    public void focusAreaClampsAndPlainAutofocus() throws Exception {
        start();
        shadowOf(parameters()).setMaxNumMeteringAreas(0);
        touch(a.glSurface, MotionEvent.ACTION_DOWN, 1, 1);
        // With no metering areas allowed, no focus area is set, yet autofocus is still requested.
        assertNull(parameters().getFocusAreas());
        assertTrue(shadowOf(CameraInstance.getInstance().mCameraDevice).hasRequestedAutoFocus());
        shadowOf(parameters()).setMaxNumMeteringAreas(1);
        touch(a.glSurface, MotionEvent.ACTION_DOWN, a.glSurface.getWidth() * 15 / 16f, a.glSurface.getHeight() / 16f);
        // Near the corner the box is cut at -1000, leaving 125 units per side instead of the 200
        // seen at the centre.
        assertEquals(new Rect(-1000, -1000, -875, -875), parameters().getFocusAreas().get(0).rect);
    }

    /** Rule: categories join in the order filter, dust, light, gradient, mask, whatever the order chosen. */
    @Test
    public void joinedConfigOrder() throws Exception {
        start();
        tap(R.id.mask);
        tapItem(3);
        tap(R.id.light);
        tapItem(1);
        // Mask is chosen before light, yet light comes first in the joined string; both keep their
        // catalogue defaults of 80 and 25.
        assertEquals(FILTER + " " + DUST + " " + cfg(AppUtils.lightLeaks(), 1, 80) + "  " + cfg(AppUtils.masks(), 3, 25),
                a.glSurface.filterConfig);
    }
}
