package c.e.a;

import android.content.Context;

/**
 * Stand-in for Glide's request manager (shrunk name).
 */
public class i_2 {
    private final Context context;

    i_2(Context context) {
        this.context = context;
    }

    /** A new request builder. */
    public h_2 i() {
        return new h_2(context);
    }
}
