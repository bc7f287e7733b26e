package c.e.a;

import android.content.Context;

/**
 * Stand-in for Glide's entry point (shrunk name).
 */
public class c_2 {

    /** The request manager for a context. */
    public static i_2 d(Context context) {
        return new i_2(context);
    }
}
