package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.ColorFilter;

import c.c.a.a0.e_2;
import c.c.a.e0.c_2;
import c.c.a.o;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for Lottie's drawable (shrunk name): the animation's state behind a
 * LottieAnimationView. It draws nothing; it holds the animator and applies colour filters.
 */
public class h {

    /** The animator holder. */
    public final a_2 d = new a_2();

    private final LottieAnimationView view;

    h(LottieAnimationView view) {
        this.view = view;
    }

    /**
     * Applies a colour filter to the layers under a key path. Only the first key is checked: when it
     * names a layer of the loaded composition, the view gets the callback's colour filter.
     */
    public void a(e_2 keyPath, Object property, c_2<?> callback) {
        if (property == o.C && view.u_2 != null && view.u_2.layerNames.contains(keyPath.keys[0])) {
            view.setColorFilter((ColorFilter) callback.value);
        }
    }

    /**
     * Stand-in for Lottie's value animator: a framework ValueAnimator whose events go to every
     * listener in {@code c_4} at the time each event happens.
     */
    public static class a_2 {

        /** The animator listeners. */
        public final Set<Animator.AnimatorListener> c_4 = new CopyOnWriteArraySet<>();

        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        a_2() {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (Animator.AnimatorListener listener : c_4) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (Animator.AnimatorListener listener : c_4) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    for (Animator.AnimatorListener listener : c_4) {
                        listener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    for (Animator.AnimatorListener listener : c_4) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
        }

        /** Plays once from the start, lasting the given time. */
        void play(long durationMillis) {
            animator.setDuration(durationMillis);
            animator.start();
        }
    }
}
