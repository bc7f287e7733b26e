package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for Lottie's animation view: an AppCompatImageView that reads an animation's JSON
 * (frame rate, in/out frames, layer names) and plays it as a framework animator of that length,
 * telling the listeners. It draws no frames; a colour filter set through a key path tints the
 * view's image.
 */
public class LottieAnimationView extends AppCompatImageView {

    /** The loaded composition, or null. */
    public LottieComposition composition;

    /** Listeners told when a composition loads. */
    public final Set<LottieOnCompositionLoadedListener> lottieOnCompositionLoadedListeners = new CopyOnWriteArraySet<>();

    /** The drawable: animator and colour filters. */
    public final LottieDrawable lottieDrawable = new LottieDrawable(this);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the animation JSON in the raw resource now and tells the composition listeners. */
    public void setAnimation(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, count);
            }
            JSONObject json = new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()));
            JSONArray layers = json.getJSONArray("layers");
            List<String> layerNames = new ArrayList<>();
            for (int i = 0; i < layers.length(); i++) {
                layerNames.add(layers.getJSONObject(i).optString("nm"));
            }
            composition = new LottieComposition((float) json.getDouble("fr"), (float) json.getDouble("ip"),
                    (float) json.getDouble("op"), layerNames);
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Unreadable animation resource " + rawRes, e);
        }
        for (LottieOnCompositionLoadedListener listener : lottieOnCompositionLoadedListeners) {
            listener.onCompositionLoaded(composition);
        }
    }

    /**
     * The caller reads this as "loop". The stand-in draws no frames, so there is nothing to repeat:
     * every play is one pass whose end reaches the listeners (the splash screen waits for that end
     * to move on). The flag is accepted and not used.
     */
    public void loop(boolean loop) {
    }

    /**
     * Plays the loaded animation once. The animator starts on the view's next turn of the UI loop
     * once the view is attached, so listeners added right after this call hear the start.
     */
    public void playAnimation() {
        post(() -> lottieDrawable.animator.play(composition.durationMillis()));
    }

    /** Software rendering: a software layer. */
    public void setRenderMode(RenderMode mode) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
}
