/*
 * A vertical slider whose progress is set from the finger's height on every touch event. It is
 * drawn as a track with a filled part and a thumb measured from the bottom. The listener hears
 * each new value and, on lift or cancel, the end of the touch after that value.
 */
package com.ALRIVIK.VintageCamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider: progress runs from 0 at the bottom to 1 at the top. Dragging reports each
 * change, and lifting the finger reports the end of the touch.
 */
public class VerticalSlider extends View {

    public interface OnSliderProgressChangeListener {
        void onStopTrackingTouch();

        void onProgressChanged(float progress);
    }

    public float progress;
    public OnSliderProgressChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setOnSliderProgressChangeListener(OnSliderProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The top maps to 1 and the bottom to 0, so in a 400 px view, y = 100 gives 0.75. Touches
        // outside the view are clamped, and the max with 1 avoids dividing by zero before layout.
        // A lone down or up event also moves the thumb.
        setProgress(1f - event.getY() / Math.max(1, getHeight()));
        if (listener != null) {
            listener.onProgressChanged(progress);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onStopTrackingTouch();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() * (1f - progress);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(x - 2, 0, x + 2, getHeight(), paint);
        paint.setColor(Color.parseColor("#00aeef"));
        canvas.drawRect(x - 2, y, x + 2, getHeight(), paint);
        // The thumb radius is half the width or 12 px, whichever is smaller.
        canvas.drawCircle(x, y, Math.min(x, 12), paint);
    }
}
