/*
 * Static helpers for the camera app. Five catalogue methods build filter lists through one shared
 * builder; the rest convert dp, format dates, rotate by EXIF, scale bitmaps and request runtime
 * permissions. Each catalogue call returns a new list whose rules keep the {0} placeholder for the
 * intensity. Every entry carries its catalogue's category number and default intensity.
 */
package com.ALRIVIK.VintageCamera.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;

import app.editing.filter.FilterConfig;

import com.ALRIVIK.VintageCamera.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's helpers: the five filter catalogues and small bitmap, unit and permission helpers.
 */
public class AppUtils {

    /** Filters, category 0. */
    public static ArrayList<FilterConfig> filters() {
        // Each rule ends with {0}, which takes the intensity. For example, Mono at 100 becomes
        // "@adjust saturation 0 @adjust contrast 1.2 100".
        return catalogue(0, R.drawable.ic_filter, 100, new String[][]{
                {"Kodak", "@adjust saturation 0.8 @adjust contrast 1.1 @adjust hsl 0.02 0 0 @adjust brightness 0.03 {0}"},
                {"Fuji", "@adjust saturation 1.1 @adjust whitebalance -0.1 1 {0}"},
                {"Sepia", "@adjust saturation 0 @adjust colorbalance 0.2 0.05 -0.15 {0}"},
                {"Mono", "@adjust saturation 0 @adjust contrast 1.2 {0}"},
                {"Faded", "@adjust contrast 0.8 @adjust brightness 0.08 {0}"}});
    }

    /** Light leaks, category 1. */
    public static ArrayList<FilterConfig> lightLeaks() {
        // Default intensities differ per catalogue: filters 100, light 80, dust 100, gradients 40
        // and masks 25. Every entry of a catalogue, None included, gets that default.
        return catalogue(1, R.drawable.ic_light, 80, new String[][]{
                {"Light 1", "@blend screen light_1.jpg {0}"},
                {"Light 2", "@blend screen light_2.jpg {0}"},
                {"Light 3", "@blend add light_3.jpg {0}"}});
    }

    /** Dust and scratches, category 2. */
    public static ArrayList<FilterConfig> dust() {
        return catalogue(2, R.drawable.ic_dust, 100, new String[][]{
                {"Dust 1", "@blend screen dust_1.jpg {0}"},
                {"Dust 2", "@blend screen dust_2.jpg {0}"},
                {"Dust 3", "@blend lighten dust_3.jpg {0}"}});
    }

    /** Gradients, category 3. */
    public static ArrayList<FilterConfig> gradients() {
        return catalogue(3, R.drawable.ic_gradient, 40, new String[][]{
                {"Warm", "@blend overlay gradient_1.jpg {0}"},
                {"Cold", "@blend overlay gradient_2.jpg {0}"},
                {"Dusk", "@blend softlight gradient_3.jpg {0}"}});
    }

    /** Frames and masks, category 4. */
    public static ArrayList<FilterConfig> masks() {
        return catalogue(4, R.drawable.ic_mask, 25, new String[][]{
                {"Frame 1", "@blend multiply mask_1.jpg {0}"},
                {"Frame 2", "@blend multiply mask_2.jpg {0}"},
                {"Vignette", "@vignette 0.1 0.7 {0}"}});
    }

    /** Item 0 is the plain "none" entry; each catalogue is one group. */
    public static ArrayList<FilterConfig> catalogue(int category, int icon, int intensity, String[][] entries) {
        // All entries of one catalogue share this thumbnail, a resource URI built from the
        // catalogue's icon id.
        String thumbnail = "android.resource://com.ALRIVIK.VintageCamera/" + icon;
        ArrayList<FilterConfig> list = new ArrayList<>();
        // Position 0 is always None with an empty rule. Table entries therefore start at position
        // 1, and choosing None adds no rule text.
        list.add(new FilterConfig("None", Color.GRAY, thumbnail, true, "", intensity, category));
        for (int i = 0; i < entries.length; i++) {
            // The hue steps by 60 degrees per entry at fixed saturation 0.5 and value 0.6, so
            // entries 0, 1 and 2 get hues 0, 60 and 120.
            list.add(new FilterConfig(entries[i][0], Color.HSVToColor(new float[]{i * 60f, 0.5f, 0.6f}),
                    thumbnail, i == entries.length - 1, entries[i][1], intensity, category));
        }
        return list;
    }

    /** Dp to px. */
    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density and the cast truncates the result. For
        // example, 10 dp at density 1.5 is 15 px, and 10 dp at 1.33 is 13.3, giving 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Turns the bitmap upright by its EXIF orientation; the normal orientation returns it as it is. */
    public static Bitmap rotateByExif(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        // Flip cases mirror with a negative scale and rotate cases turn by the EXIF angle.
        // Transpose and transverse turn by 90 or -90 degrees and then mirror horizontally.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.setScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_180: matrix.setRotate(180); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.setScale(1, -1); break;
            case ExifInterface.ORIENTATION_TRANSPOSE: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_90: matrix.setRotate(90); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_270: matrix.setRotate(-90); break;
            // Normal, undefined and unknown values return the same bitmap object, not a copy.
            default: return bitmap;
        }
        // Quarter turns swap the sides, so a 300x400 photo comes out as 400x300.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Scales to exactly width by height with filtering, so the aspect ratio is kept only if
        // the caller keeps it.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Asks for the camera and storage permissions that are not granted yet. */
    public static void requestPermissions(Activity activity) {
        // Collects only the permissions not yet granted, so nothing is requested once all three
        // are granted. The answer comes back to the activity under request code 1.
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
