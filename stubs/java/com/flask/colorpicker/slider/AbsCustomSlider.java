package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/**
 * Colour picker stand-in: the common part of its lightness and alpha sliders, a horizontal
 * gradient bar with a handle; dragging it sets the value 0..1 and tells the picker view.
 */
public abstract class AbsCustomSlider extends View {
    /** The picker view this slider drives, once attached. */
    public ColorPickerView colorPicker;
    /** The handle position, 0..1. */
    protected float value = 1f;
    /** The colour shown at the right end of the bar. */
    protected int endColor = Color.WHITE;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected AbsCustomSlider(Context context) {
        super(context);
        handlePaint.setStyle(Paint.Style.STROKE);
    }

    /** Shows the given colour: sets the bar's colours and the handle from it. */
    public abstract void setColor(int color);

    /** The colour at the left end of the bar. */
    protected abstract int startColor();

    /** Hands the new value to the picker view. */
    protected abstract void onValueChanged(float newValue);

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f;
        float left = half;
        float right = getWidth() - half;
        if (right <= left) {
            return;
        }
        barPaint.setShader(new LinearGradient(left, 0, right, 0, startColor(), endColor,
                Shader.TileMode.CLAMP));
        canvas.drawRect(left, half * 0.5f, right, half * 1.5f, barPaint);
        float x = left + value * (right - left);
        handlePaint.setStrokeWidth(half * 0.15f);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, half, half * 0.7f, handlePaint);
        handlePaint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, half, half * 0.85f, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float half = getHeight() / 2f;
                float width = getWidth() - 2 * half;
                if (width > 0) {
                    value = Math.max(0f, Math.min(1f, (event.getX() - half) / width));
                    invalidate();
                    onValueChanged(value);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
