package com.airbnb.lottie.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for Lottie's value animator: a framework ValueAnimator whose events go to every
 * listener in {@code listeners} at the time each event happens.
 */
public class LottieValueAnimator {

    /** The animator listeners. */
    public final Set<Animator.AnimatorListener> listeners = new CopyOnWriteArraySet<>();

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieValueAnimator() {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
    }

    /** Plays once from the start, lasting the given time. */
    public void play(long durationMillis) {
        animator.setDuration(durationMillis);
        animator.start();
    }
}
