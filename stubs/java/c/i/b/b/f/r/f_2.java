package c.i.b.b.f.r;

import android.util.Log;

/**
 * Stand-in for the ads library's logger (shrunk name): q3 logs an error.
 */
public class f_2 {

    public static void q3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
