package app.camera.callback;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionAwareActivity extends AppCompatActivity {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted request 52 reaches onPermissionGranted; other codes, a refusal and an
        // interrupted request (empty results) are ignored.
        if (requestCode == 52 && grantResults.length > 0) {
            int grantResult = grantResults[0];
            if (grantResult == PackageManager.PERMISSION_GRANTED)
                onPermissionGranted();
        }
    }

    /**
     * Empty by default; subclasses override it.
     */
    public void onPermissionGranted() {
    }
}
