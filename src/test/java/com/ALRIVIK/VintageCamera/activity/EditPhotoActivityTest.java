/*
 * Robolectric tests, using native graphics, of the photo editor and its export. open writes a JPEG
 * that is red on the left and blue on the right and tags it EXIF orientation 6. It then starts
 * TestEdit with filter extras and drains the main looper. tap, pick and drag drive the tool lists,
 * the date spinner and touch gestures, and idle runs between steps so that posted work and
 * animations finish first. save grants storage, presses save, polls until the result screen starts
 * and decodes the written file. orange then counts stamp-coloured pixels to find the date stamp.
 */
package com.ALRIVIK.VintageCamera.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.editing.tool.EditTool;
import app.vintage.core.photo.picker.utils.PermissionUtil;

import com.flask.colorpicker.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo editor as the capture opens it, on a JPEG the test wrote (turned by EXIF 6), and its
 * export. Robolectric's MediaStore shadow hands back a blank 100x100 bitmap; RealMedia reads the
 * file as the framework does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditPhotoActivityTest.RealMedia.class)
public class EditPhotoActivityTest {

    public static class TestEdit extends EditPhotoActivity {
        @Override public String getPackageName() { return expectedPackageName; }
    }

    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws Exception {
            try (InputStream in = cr.openInputStream(url)) { return BitmapFactory.decodeStream(in); }
        }
    }

    static final String OPENED = " @adjust saturation 0 @adjust colorbalance 0.2 0.05 -0.15 100"
            + " @blend screen dust_1.jpg 70 @blend add light_3.jpg 80  @vignette 0.1 0.7 10 ";

    /** A w x h photo, left half red and right half blue, with EXIF orientation 6 (turn 90° right). */
    static TestEdit open(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Canvas c = new Canvas(b);
        // The clip limits drawColor to columns 0 up to w/2, so only the left half turns red.
        c.clipRect(0, 0, w / 2, h);
        c.drawColor(Color.RED);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 95, out); }
        ExifInterface exif = new ExifInterface(f.getPath());
        // The orientation tag is written after compressing, into the saved file. Turning 90°
        // clockwise moves the left (red) half to the top. A 40x20 photo therefore shows as 20x40,
        // red at (10,5) and blue at (10,35).
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Intent i = new Intent().putExtra("path", f.getPath()).putExtra("0", 3).putExtra("2", 1)
                .putExtra("2_intensive", 70).putExtra("1", 3).putExtra("4", 3).putExtra("4_intensive", 10);
        TestEdit a = Robolectric.buildActivity(TestEdit.class, i).setup().get();
        // The activity is idled before it is returned, so loading and the first filter pass are
        // done before any assertion.
        idle();
        return a;
    }

    /**
     * Each call moves the main looper's clock on by one second and runs everything due by then,
     * including delayed posts and panel animations.
     */
    static void idle() { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); }

    /** Taps the list's item, scrolled into view first (a RecyclerView lays out only what shows). */
    static void tap(RecyclerView list, int item) {
        // Without the scroll and layout pass, findViewHolderForAdapterPosition returns null for an
        // off-screen item, and performClick would throw.
        list.scrollToPosition(item);
        idle();
        list.findViewHolderForAdapterPosition(item).itemView.performClick();
        idle();
    }

    static void pick(TestEdit a, String option) {
        ListView list = a.dateSpinner.getListView();
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Every item whose text starts with the option is clicked, in list order, with
            // position and id both i. If nothing matches, nothing is clicked, and the later
            // visibility checks would fail.
            if (items.getItem(i).toString().startsWith(option)) list.performItemClick(null, i, i);
        }
        idle();
    }

    static void drag(View v, float from, float to, int end) {
        // DOWN at x = from, then the given action (MOVE or UP) at x = to. y stays at 5 and both
        // event times are 0, so only the horizontal distance matters.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, to, 5, 0));
    }

    @Test
    public void opensThePhotoTurnedByExifWithTheCombinedConfig() throws Exception {
        TestEdit a = open(40, 20);
        Bitmap shown = a.imageView.b;
        // Width and height are swapped relative to open(40, 20) because EXIF 6 was applied.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertTrue(Color.red(shown.getPixel(10, 5)) > 200);
        assertTrue(Color.blue(shown.getPixel(10, 35)) > 200);
        assertEquals(OPENED, a.imageView.filterConfig);
    }

    @Test
    public void toolStripOpensClosesAndSwitchesPanels() throws Exception {
        TestEdit a = open(40, 20);
        tap(a.toolsList, 1);
        assertEquals(EditTool.DUST, a.currentMode);
        assertSame(a.dustAdapter, a.filterList.getAdapter());
        tap(a.toolsList, 1);
        assertEquals(EditTool.NONE, a.currentMode);
        // Closing a tool slides the filter strip down by its own height. Checking that the height
        // is above 0 keeps the next equality from being a trivial 0 == 0.
        assertTrue(a.filterList.getHeight() > 0);
        assertEquals(a.filterList.getHeight(), a.filterList.getTranslationY(), 0);
        tap(a.toolsList, 6);
        assertEquals(EditTool.TIME, a.currentMode);
        assertEquals(0, a.timerPanel.getTranslationY(), 0);
        tap(a.toolsList, 5);
        assertEquals(EditTool.ADJUST, a.currentMode);
        assertEquals(0, a.adjustPanel.getTranslationY(), 0);
        // Moving from the timer tool to the adjust tool hides the timer panel the same way, by
        // translating it down its full height.
        assertEquals(a.timerPanel.getHeight(), a.timerPanel.getTranslationY(), 0);
    }

    @Test
    public void filterTapAppliesInItsPlaceAndTheSliderReapplies() throws Exception {
        TestEdit a = open(40, 20);
        tap(a.toolsList, 2);
        tap(a.filterList, 2);
        // Filter 2 of tool 2 replaces the existing blend in its own slot and keeps its intensity
        // of 80. The rest of the config stays in place.
        assertEquals(OPENED.replace("add light_3.jpg 80", "screen light_2.jpg 80"), a.imageView.filterConfig);
        assertEquals(View.VISIBLE, a.intensitySlider.getVisibility());
        // On the vertical slider, a touch at 0.75 of its height sets intensity 25 (100 − 75). This
        // shows the value grows toward the top.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, a.intensitySlider.getHeight() * 0.75f, 0);
        a.intensitySlider.dispatchTouchEvent(up);
        assertEquals(OPENED.replace("add light_3.jpg 80", "screen light_2.jpg 25"), a.imageView.filterConfig);
    }

    @Test
    @Config(qualifiers = "w480dp") // wide enough for all five adjustments to be laid out
    public void adjustTapShowsItsValueAndTurningTheBarReapplies() throws Exception {
        TestEdit a = open(40, 20);
        tap(a.toolsList, 5);
        // This needs the w480dp width; on a narrower screen the list lays out fewer than five
        // children.
        assertEquals(5, a.adjustList.getChildCount());
        // The bar is set to 30 first, so the 0 read after tapping item 2 proves the tap loaded
        // that item's own value.
        a.adjustSeekBar.setCurrentDegrees(30);
        tap(a.adjustList, 2);
        assertEquals(0, a.adjustSeekBar.currentDegrees);
        // A 100 px drag to the left turns the bar to 10 degrees, which sets item 2 to 1.2. All
        // five adjustments are then placed ahead of the opened filters.
        drag(a.adjustSeekBar, 100, 0, MotionEvent.ACTION_MOVE);
        assertEquals(10, a.adjustSeekBar.currentDegrees);
        assertEquals("@adjust brightness 0.0 @adjust contrast 1.0 @adjust saturation 1.2 @adjust exposure 0.0"
                + " @adjust sharpen 0.0" + OPENED, a.imageView.filterConfig);
    }

    @Test
    public void degreeMappingRoundTripsAndItsEndsAreTheLimits() throws Exception {
        TestEdit a = open(40, 20);
        tap(a.toolsList, 5);
        tap(a.adjustList, 2);
        drag(a.adjustSeekBar, 100, 0, MotionEvent.ACTION_MOVE);
        tap(a.adjustList, 1);
        // Switching to item 1 shows its own 0, and switching back to item 2 restores its 10. The
        // mapping from value to degrees round-trips.
        assertEquals(0, a.adjustSeekBar.currentDegrees);
        tap(a.adjustList, 2);
        assertEquals(10, a.adjustSeekBar.currentDegrees);
        drag(a.adjustSeekBar, 1000, 0, MotionEvent.ACTION_MOVE);
        // A 1000 px leftward drag goes past the end, so item 2 stops at its upper limit of 2.0.
        // That limit maps back to 50 degrees.
        assertEquals(2f, a.adjustAdapter.items.get(2).currentValue, 0);
        tap(a.adjustList, 1);
        drag(a.adjustSeekBar, 0, 1000, MotionEvent.ACTION_MOVE);
        // The opposite drag clamps item 1 at its lower limit of 0.1, which maps to −50 degrees.
        // The 1e-6 tolerance covers float rounding.
        assertEquals(0.1f, a.adjustAdapter.items.get(1).currentValue, 1e-6);
        tap(a.adjustList, 2);
        assertEquals(50, a.adjustSeekBar.currentDegrees);
        tap(a.adjustList, 1);
        assertEquals(-50, a.adjustSeekBar.currentDegrees);
    }

    @Test
    public void dateStampOptionsAndFormats() throws Exception {
        TestEdit a = open(40, 20);
        pick(a, "No Date");
        assertEquals(View.INVISIBLE, a.timeText.getVisibility());
        pick(a, "Current");
        assertEquals(View.VISIBLE, a.timeText.getVisibility());
        // Current uses today's date in the default MM dd yy layout.
        assertEquals(new java.text.SimpleDateFormat("MM dd yy").format(new Date()), a.timeText.getText().toString());
        pick(a, "Pick a date");
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's limits, formatted as local dates, are 1900-01-01 and 2100-01-01.
        assertEquals("1900 01 01", day(d.getDatePicker().getMinDate()));
        assertEquals("2100 01 01", day(d.getDatePicker().getMaxDate()));
        // DatePickerDialog months are zero-based, so 11 is December.
        d.updateDate(1999, 11, 31);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("12 31 99", a.timeText.getText().toString());
        // Format three is yy MM dd and format two is dd MM yy, both applied to the same picked
        // date.
        a.formatThreeText.performClick();
        assertEquals("99 12 31", a.timeText.getText().toString());
        a.formatTwoText.performClick();
        assertEquals("31 12 99", a.timeText.getText().toString());
    }

    /**
     * The date is formatted in the default time zone, matching how the picker's limits are given
     * as local days.
     */
    static String day(long millis) { return new java.text.SimpleDateFormat("yyyy MM dd").format(new Date(millis)); }

    @Test
    public void pickedColourGoesToIndicatorStampAndActiveLabel() throws Exception {
        TestEdit a = open(40, 20);
        a.formatThreeText.performClick();
        a.colorButton.performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(d.getWindow().getDecorView());
        // The drag ends with ACTION_UP away from the wheel's centre, which selects a colour. The
        // next line asserts that it differs from the current one.
        drag(wheel, wheel.getWidth() / 2f, wheel.getWidth() * 0.8f, MotionEvent.ACTION_UP);
        int picked = wheel.getSelectedColor();
        assertNotEquals(a.selectedColor, picked);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(picked, a.colorIndicator.getFillColor());
        assertEquals(picked, a.timeText.getCurrentTextColor());
        assertEquals(picked, a.formatThreeText.getCurrentTextColor());
        // Only the active format label takes the colour; format one stays black.
        assertEquals(Color.BLACK, a.formatOneText.getCurrentTextColor());
    }

    /**
     * Depth-first search through the dialog's views. It returns the first ColorPickerView found,
     * or null if there is none.
     */
    static ColorPickerView find(View v) {
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ColorPickerView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void backClosesThePanelThenWarnsThenLeaves() throws Exception {
        TestEdit a = open(40, 20);
        tap(a.toolsList, 6);
        // The first back only closes the open timer panel, with no toast. The second back shows
        // the exit warning, and the third finishes the activity.
        a.onBackPressed();
        idle();
        assertEquals(EditTool.NONE, a.currentMode);
        assertEquals(a.timerPanel.getHeight(), a.timerPanel.getTranslationY(), 0);
        assertNull(ShadowToast.getLatestToast());
        a.onBackPressed();
        assertEquals("Press one more time to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aToolTapAfterTheWarningCancelsTheExit() throws Exception {
        TestEdit a = open(40, 20);
        a.onBackPressed();
        // Tapping a tool after the warning cancels the pending exit, so the next back warns again
        // rather than finishing.
        tap(a.toolsList, 0);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(EditTool.NONE, a.currentMode);
    }

    @Test
    public void saveWithoutStorageOnlyAsksAndARefusalShowsThePopup() throws Exception {
        TestEdit a = open(40, 20);
        a.findViewById(com.ALRIVIK.VintageCamera.R.id.save).performClick();
        idle();
        // Without storage, save only asks for permission with request code 3; no dialog appears
        // yet.
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());
        // −1 is PackageManager.PERMISSION_DENIED. Denying leads to the explanation popup.
        a.onRequestPermissionsResult(3, PermissionUtil.STORAGE_PERMISSIONS, new int[]{-1});
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(com.ALRIVIK.VintageCamera.R.id.oki).performClick();
        assertFalse(popup.isShowing());
        // Tapping oki closes the popup and asks again, now with request code 1 and including
        // WRITE_EXTERNAL_STORAGE.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /** Saves with storage granted and returns the JPEG the result screen is opened with. */
    static Bitmap save(TestEdit a) throws Exception {
        // Storage is granted first so that save goes straight to export instead of asking for
        // permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        i.a.b.a_2.c = null; // the folder is chosen once per process: let this save choose it
        a.findViewById(com.ALRIVIK.VintageCamera.R.id.save).performClick();
        Intent next = null;
        // The export finishes off the main thread, so the loop polls: sleep, then run what it
        // posted. It tries at most 200 times at 50 ms, about 10 s. If nothing starts, next stays
        // null and the next line throws.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        // The JPEG goes into a VintageCamera folder inside the folder held in i.a.b.a_2.a. The
        // media scanner is told about that path.
        assertEquals(new File(i.a.b.a_2.a, "VintageCamera"), new File(path).getParentFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        try (InputStream in = new java.io.FileInputStream(path)) { return BitmapFactory.decodeStream(in); }
    }

    /**
     * This counts pixels in the rectangle with strong red, middling green and low blue, which is
     * the stamp's colour band. The rectangle must lie inside the bitmap, or getPixel throws.
     */
    static int orange(Bitmap b, int x0, int y0, int w, int h) {
        int n = 0;
        for (int x = x0; x < x0 + w; x++) for (int y = y0; y < y0 + h; y++) {
            int p = b.getPixel(x, y);
            if (Color.red(p) > 200 && Color.green(p) > 70 && Color.green(p) < 170 && Color.blue(p) < 90) n++;
        }
        return n;
    }

    @Test
    public void saveScalesToAtMost1920AndStampsTheDateBottomRight() throws Exception {
        // The turned photo is 1950x2600. It is scaled by 1920/1950, so the height becomes
        // 2600·1920/1950 = 2560.
        TestEdit a = open(2600, 1950);
        Bitmap saved = save(a);
        assertEquals(1920, saved.getWidth());
        assertEquals(2560, saved.getHeight());
        // In the bottom strip (y 2240–2560), the right third (x 1280–1920) holds over 1000 stamp
        // pixels and the left third (x 0–640) has none. So the stamp sits at the bottom right.
        assertTrue(orange(saved, 1280, 2240, 640, 320) > 1000);
        assertEquals(0, orange(saved, 0, 2240, 640, 320));
    }

    @Test
    public void saveWithNoDateHasNoStamp() throws Exception {
        TestEdit a = open(800, 600);
        pick(a, "No Date");
        Bitmap saved = save(a);
        // With No Date picked, the lower-right area has no stamp-coloured pixels.
        assertEquals(0, orange(saved, 300, 600, 300, 200));
    }
}
