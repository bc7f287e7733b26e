package com.bumptech.glide.load.resource.bitmap;

/**
 * Stand-in for Glide's centre-crop transformation.
 */
public class CenterCrop {
}
