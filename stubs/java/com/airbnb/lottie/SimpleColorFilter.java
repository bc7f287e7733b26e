package com.airbnb.lottie;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Stand-in for Lottie's simple colour filter: paints with one colour, keeping the
 * shape's alpha.
 */
public class SimpleColorFilter extends PorterDuffColorFilter {

    public SimpleColorFilter(int colour) {
        super(colour, PorterDuff.Mode.SRC_ATOP);
    }
}
