package com.airbnb.lottie;

/**
 * Stand-in for Lottie's render mode.
 */
public enum RenderMode {
    SOFTWARE
}
