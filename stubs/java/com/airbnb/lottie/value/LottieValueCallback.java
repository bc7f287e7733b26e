package com.airbnb.lottie.value;

/**
 * Stand-in for Lottie's value callback: always gives the one value.
 */
public class LottieValueCallback<T> {
    public final T value;

    public LottieValueCallback(T value) {
        this.value = value;
    }
}
