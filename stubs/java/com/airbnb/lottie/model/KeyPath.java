package com.airbnb.lottie.model;

/**
 * Stand-in for Lottie's key path: layer names from the top down, "**" matching
 * anything below.
 */
public class KeyPath {
    public final String[] keys;

    public KeyPath(String... keys) {
        this.keys = keys;
    }
}
