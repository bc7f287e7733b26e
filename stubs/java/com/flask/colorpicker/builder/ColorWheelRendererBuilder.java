package com.flask.colorpicker.builder;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

/** Stand-in for the colour picker library's renderer factory. */
public class ColorWheelRendererBuilder {

    /** The colour wheel's renderer; the flower is the one type. */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE wheelType) {
        return new ColorWheelRenderer();
    }
}
