/*
 * A Robolectric test of the result screen. It writes a 30x50 JPEG to the cache, starts
 * SaveAndShareActivity with that file's "path" and checks the size of the bitmap shown. It then
 * clicks share and checks that a chooser wraps an image/jpeg ACTION_SEND whose stream is the same
 * file.
 */
package com.ALRIVIK.VintageCamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result screen, opened with the "path" of a saved JPEG as the export opens it. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {

    @Test
    public void showsTheSavedPhotoAndSharesIt() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The pixels are blank, since only the size is checked. 30x50 is not square, so a
            // swapped width and height would fail.
            Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SaveAndShareActivity a = Robolectric.buildActivity(SaveAndShareActivity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        // The cast assumes the image view holds a BitmapDrawable, and it throws otherwise.
        Bitmap shown = ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(50, shown.getHeight());

        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
