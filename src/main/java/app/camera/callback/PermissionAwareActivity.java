package app.camera.callback;

import b.b.k.h_2;

public class PermissionAwareActivity extends h_2 {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 52 reaches onPermissionGranted; other codes are ignored.
        if (requestCode == 52) {
            int grantResult = grantResults[0];
            String permission = permissions[0];
            onPermissionGranted();
        }
    }

    /**
     * Empty by default; subclasses override it.
     */
    public void onPermissionGranted() {
    }
}
