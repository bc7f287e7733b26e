package com.flask.colorpicker;

/** Stand-in for the colour picker library's colour change listener. */
public interface OnColorChangedListener {
    /** Called with the picker's new colour. */
    void onColorChanged(int color);
}
