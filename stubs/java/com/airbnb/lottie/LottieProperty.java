package com.airbnb.lottie;

/**
 * Stand-in for Lottie's animatable property keys: only the colour-filter key.
 */
public class LottieProperty {

    /** The colour-filter property. */
    public static final Object COLOR_FILTER = new Object();
}
