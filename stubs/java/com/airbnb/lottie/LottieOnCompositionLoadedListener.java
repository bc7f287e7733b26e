package com.airbnb.lottie;

/**
 * Stand-in for Lottie's composition-loaded listener.
 */
public interface LottieOnCompositionLoadedListener {

    /** Called with the composition once it is loaded. */
    void onCompositionLoaded(LottieComposition composition);
}
