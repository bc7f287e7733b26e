package c.c.a;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Stand-in for Lottie's simple colour filter (shrunk name): paints with one colour, keeping the
 * shape's alpha.
 */
public class w extends PorterDuffColorFilter {

    public w(int colour) {
        super(colour, PorterDuff.Mode.SRC_ATOP);
    }
}
