/*
 * Holds the read and write external storage permissions together as one shared array.
 */
package app.vintage.core.photo.picker.utils;

import android.Manifest;

public class PermissionUtil {
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
