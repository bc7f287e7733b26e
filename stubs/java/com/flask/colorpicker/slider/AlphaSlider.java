package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour colorPicker library's alpha slider: transparent to the opaque
 * colour; the handle is the colour's alpha.
 */
public class AlphaSlider extends AbsCustomSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        value = Color.alpha(color) / 255f;
        endColor = color | 0xFF000000;
        invalidate();
    }

    @Override
    protected int startColor() {
        return endColor & 0x00FFFFFF;
    }

    @Override
    protected void onValueChanged(float newValue) {
        if (colorPicker != null) {
            colorPicker.setAlphaValue(newValue);
        }
    }
}
