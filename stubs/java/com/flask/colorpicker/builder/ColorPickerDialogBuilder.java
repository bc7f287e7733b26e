package com.flask.colorpicker.builder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * Stand-in for the colour picker library's dialog builder: a dialog builder whose
 * content is a vertical LinearLayout holding the colour wheel view; the caller adds the sliders,
 * the colour field and the preset swatches to it as the flags below ask.
 */
public class ColorPickerDialogBuilder {
    /** The dialog builder; its content view is {@link #pickerContainer}. */
    public final AlertDialog.Builder builder;
    /** The dialog content. */
    public final LinearLayout pickerContainer;
    /** The colour wheel. */
    public final ColorPickerView colorPickerView;
    /** Lightness slider, alpha slider, colour field and preset row, once added. */
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    /** Whether to add the lightness slider, the alpha slider, the colour field, the presets. */
    public boolean isLightnessSliderEnabled = true;
    public boolean isAlphaSliderEnabled = false;
    public boolean isColorEditEnabled = false;
    public boolean isPreviewEnabled = true;
    /** At most this many preset swatches. */
    public int pickerCount = 5;
    /** Preset colours; null marks an empty slot. */
    public Integer[] initialColor = new Integer[5];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics()));
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.setPadding(padding, padding, padding, 0);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** The index of the last non-null colour (0 when there is none). */
    public Integer getStartOffset(Integer[] colors) {
        int index = 0;
        for (int at = 0; at < colors.length; at++) {
            if (colors[at] != null) {
                index = at;
            }
        }
        return index;
    }

    /** The colour at index {@link #getStartOffset(Integer[])}, white when that slot is empty. */
    public int getStartColor(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[getStartOffset(colors)];
        return color == null ? Color.WHITE : color;
    }

    /** A dimension resource in pixels. */
    public static int getDimensionAsPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
