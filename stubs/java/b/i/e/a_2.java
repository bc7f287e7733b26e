package b.i.e;

import android.app.Activity;

/**
 * Stand-in for the core compat library's ActivityCompat (shrunk name): the permission request.
 */
public class a_2 {
    public static void n(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
