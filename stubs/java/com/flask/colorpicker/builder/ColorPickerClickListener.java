package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Stand-in for the colour picker library's "colour chosen" listener. */
public interface ColorPickerClickListener {
    /** Called on OK with the chosen colour and the picker's preset colours. */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
