/*
 * Tests the gallery path over photos inserted into Robolectric's MediaStore. The camera's gallery
 * button starts PhotoPickerActivity for result with code 233. The picker lists photos newest first
 * and returns the tapped one's path in a "path" extra. The camera then opens EditPhotoActivity
 * with that path. Without storage permission, the camera only asks for permission, with code 2.
 * The picker asks with code 52 and fills its grid only after a grant arrives in
 * onRequestPermissionsResult.
 */
package com.ALRIVIK.VintageCamera.util.picker;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.provider.MediaStore.Images.Media.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.GridView;

import com.ALRIVIK.VintageCamera.R;
import com.ALRIVIK.VintageCamera.activity.CameraActivity;
import com.ALRIVIK.VintageCamera.activity.EditPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The camera's gallery button, the photo picker and the editor it opens. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    public static class TestCamera extends CameraActivity {
        /**
         * CameraActivity's code reads expectedPackage here instead of the test application's
         * package.
         */
        @Override public String getPackageName() { return expectedPackage; }
    }

    /**
     * Shared by the tests for granting or denying permissions and for reaching MediaStore.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Puts a photo in MediaStore and returns the file path MediaStore gave it. */
    String addPhoto(String name, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(DISPLAY_NAME, name);
        ContentResolver resolver = app.getContentResolver();
        Uri photo = resolver.insert(EXTERNAL_CONTENT_URI, values);
        values.clear();
        values.put(DATE_ADDED, dateAdded); // the insert stamps the current second
        // Setting DATE_ADDED after the insert fixes the order: 100 sorts before 200, whatever
        // second each insert ran in.
        resolver.update(photo, values, null, null);
        // Column 0 is DATA, the file path MediaStore assigned; try-with-resources closes the
        // cursor.
        try (Cursor c = resolver.query(photo, new String[]{DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void galleryPicksAPhotoAndOpensItInTheEditor() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        String older = addPhoto("older.jpg", 100);
        addPhoto("newer.jpg", 200);
        TestCamera camera = Robolectric.buildActivity(TestCamera.class).setup().get();
        camera.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult open = shadowOf(camera).getNextStartedActivityForResult();
        // 233 is the request code the camera uses for the picker.
        assertEquals(233, open.requestCode);

        // The picker is built from the camera's own intent, so it sees whatever the camera put in
        // it.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open.intent).setup().get();
        GridView grid = picker.findViewById(R.id.photo_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1); // newest first: the older photo is second
        assertTrue(picker.isFinishing());
        assertEquals(RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(older, result.getStringExtra("path"));

        // Hands the picker's result to the camera as if the picker had returned, so the camera
        // starts the editor with the same path.
        shadowOf(camera).receiveResult(open.intent, RESULT_OK, result);
        Intent edit = shadowOf(camera).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(older, edit.getStringExtra("path"));
    }

    @Test
    public void withoutStorageTheGalleryOnlyAsksAndThePickerListsOnlyWhenGranted() {
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE);
        addPhoto("a.jpg", 100);
        TestCamera camera = Robolectric.buildActivity(TestCamera.class).setup().get();
        camera.findViewById(R.id.gallery).performClick();
        assertEquals(2, shadowOf(camera).getLastRequestedPermission().requestCode);
        // Drains every intent started for result; none may carry the picker's code.
        for (ShadowActivity.IntentForResult f; (f = shadowOf(camera).getNextStartedActivityForResult()) != null; )
            assertNotEquals(233, f.requestCode); // only permission requests, no picker

        // Built without an intent; with the permission denied, it asks for it with code 52.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        assertEquals(52, shadowOf(picker).getLastRequestedPermission().requestCode);
        picker.onRequestPermissionsResult(52, new String[0], new int[0]); // an interrupted request
        // A denial leaves the grid empty, even though one photo exists.
        picker.onRequestPermissionsResult(52, asked, new int[]{PERMISSION_DENIED});
        GridView grid = picker.findViewById(R.id.photo_grid);
        assertEquals(0, grid.getAdapter().getCount());

        // The grant goes into the application's permission state before the callback, so that
        // state and the result array agree; the same grid then lists the single photo.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        picker.onRequestPermissionsResult(52, asked, new int[]{PERMISSION_GRANTED});
        assertEquals(1, grid.getAdapter().getCount());
    }
}
