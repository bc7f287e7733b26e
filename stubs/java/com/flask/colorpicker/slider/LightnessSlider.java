package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour colorPicker library's lightness slider: black to the colour at
 * full lightness; the handle is the colour's HSV value.
 */
public class LightnessSlider extends AbsCustomSlider {
    private final float[] hsv = new float[3];

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        value = hsv[2];
        hsv[2] = 1f;
        endColor = Color.HSVToColor(hsv);
        invalidate();
    }

    @Override
    protected int startColor() {
        return Color.BLACK;
    }

    @Override
    protected void onValueChanged(float newValue) {
        if (colorPicker != null) {
            colorPicker.setLightness(newValue);
        }
    }
}
