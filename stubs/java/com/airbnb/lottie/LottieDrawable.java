package com.airbnb.lottie;

import android.graphics.ColorFilter;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.utils.LottieValueAnimator;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Stand-in for Lottie's drawable: the animation's state behind a
 * LottieAnimationView. It draws nothing; it holds the animator and applies colour filters.
 */
public class LottieDrawable {

    /** The animator. */
    public final LottieValueAnimator animator = new LottieValueAnimator();

    private final LottieAnimationView view;

    LottieDrawable(LottieAnimationView view) {
        this.view = view;
    }

    /**
     * Applies a colour filter to the layers under a key path. Only the first key is checked: when it
     * names a layer of the loaded composition, the view gets the callback's colour filter.
     */
    public <T> void addValueCallback(KeyPath keyPath, T property, LottieValueCallback<T> callback) {
        if (property == LottieProperty.COLOR_FILTER && view.composition != null && view.composition.layerNames.contains(keyPath.keys[0])) {
            view.setColorFilter((ColorFilter) callback.value);
        }
    }
}
