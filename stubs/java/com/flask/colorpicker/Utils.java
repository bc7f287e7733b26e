package com.flask.colorpicker;

/** Stand-in for the colour picker library's helpers: only the colour's hex text. */
public class Utils {

    /** The colour as "#RRGGBB", or "#AARRGGBB" with alpha. */
    public static String getHexString(int color, boolean showAlpha) {
        return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
