package com.bumptech.glide.load.resource.bitmap;

/**
 * Stand-in for Glide's downsampling strategy: the option that goes with centre-crop.
 */
public class DownsampleStrategy {
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();
}
