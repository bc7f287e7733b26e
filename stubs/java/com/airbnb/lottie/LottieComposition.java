package com.airbnb.lottie;

import java.util.List;

/**
 * Stand-in for Lottie's composition: what the stand-in reads from an animation's
 * JSON, its frame rate ({@code fr}), in and out frames ({@code ip}, {@code op}) and layer names
 * ({@code layers[].nm}).
 */
public class LottieComposition {
    public final float frameRate;
    public final float inPoint;
    public final float outPoint;
    public final List<String> layerNames;

    public LottieComposition(float frameRate, float inPoint, float outPoint, List<String> layerNames) {
        this.frameRate = frameRate;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.layerNames = layerNames;
    }

    /** How long one play lasts: (out - in) frames at the frame rate. */
    public long durationMillis() {
        return (long) ((outPoint - inPoint) / frameRate * 1000f);
    }
}
