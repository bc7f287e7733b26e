/*
 * A horizontal dial view that turns finger drags into a degree value between minDegrees and
 * maxDegrees and reports it to an optional listener. Drag handling adds the finger's travel to the
 * pixel offset, converts the sum to degrees and passes it to setCurrentDegrees, which clamps the
 * value and derives scrollOffset back from it. onDraw shifts the tick points by that same offset,
 * so the point for currentDegrees sits under the fixed centre mark.
 */
package com.ALRIVIK.VintageCamera.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal dial of tick points: dragging it scrolls the points, and every pointSpacing pixels
 * of scroll are degreesPerPoint degrees, bounded by minDegrees..maxDegrees.
 */
public class DegreeSeekBar extends View {

    /**
     * Callbacks for one drag: start on finger down, the clamped degrees after every move, and end
     * on lift or cancel; each has an empty default.
     */
    public interface CentralizedScrollingListener {
        default void onScrollStart() {
        }

        default void onScroll(int currentDegrees) {
        }

        default void onScrollEnd() {
        }
    }

    public int minDegrees = -45;
    public int maxDegrees = 45;
    public int currentDegrees;
    public int scrollOffset;
    public float pointSpacing = 20f;
    public int degreesPerPoint = 2;
    public float lastTouchX;
    public CentralizedScrollingListener scrollingListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingListener(CentralizedScrollingListener listener) {
        scrollingListener = listener;
    }

    /**
     * Clamps first, then rebuilds the pixel offset from the clamped value. With spacing 20 and 2
     * degrees per point, 10 degrees gives offset 100, and 60 is clamped to 45, giving 450, so
     * dragging past an end does not pile up offset.
     */
    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        scrollOffset = (int) (currentDegrees * pointSpacing / degreesPerPoint);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left turns the dial up, as the points move under the fixed centre mark.
                int degrees = Math.round((scrollOffset + lastTouchX - event.getX()) * degreesPerPoint / pointSpacing);
                lastTouchX = event.getX();
                setCurrentDegrees(degrees);
                if (scrollingListener != null) {
                    scrollingListener.onScroll(currentDegrees);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
        }
        // Consuming every event keeps the move and lift events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        paint.setColor(Color.GRAY);
        for (int d = minDegrees; d <= maxDegrees; d += degreesPerPoint) {
            // Degree d is placed d / degreesPerPoint points from zero and shifted left by the
            // offset. Because the offset is currentDegrees * pointSpacing / degreesPerPoint, the
            // current degree lands exactly on the centre mark.
            float x = centre + (d * pointSpacing / degreesPerPoint) - scrollOffset;
            canvas.drawCircle(x, getHeight() / 2f, d % 10 == 0 ? 4 : 2, paint);
        }
        paint.setColor(Color.parseColor("#00aeef"));
        canvas.drawRect(centre - 2, 0, centre + 2, getHeight(), paint);
    }
}
