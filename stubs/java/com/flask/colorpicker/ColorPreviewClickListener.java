package com.flask.colorpicker;

import android.view.View;

/**
 * Stand-in for the colour picker library's preset swatch click listener: the
 * clicked view's tag is the swatch index, and that preset becomes the picker's colour.
 */
public class ColorPreviewClickListener implements View.OnClickListener {
    private final ColorPickerView picker;

    public ColorPreviewClickListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            picker.setSelectedColor((Integer) tag);
        }
    }
}
