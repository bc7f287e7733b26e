package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's entry point.
 */
public class Glide {

    /** The request manager for a context. */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
