package c.g.a.k;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the colour picker library's dialog builder (shrunk name): a dialog builder whose
 * content is a vertical LinearLayout holding the colour wheel view; the caller adds the sliders,
 * the colour field and the preset swatches to it as the flags below ask.
 */
public class c_2 {
    /** The dialog builder; its content view is {@link #b}. */
    public final AlertDialog.Builder a;
    /** The dialog content. */
    public final LinearLayout b;
    /** The colour wheel. */
    public final c.g.a.c_2 c_4;
    /** Lightness slider, alpha slider, colour field and preset row, once added. */
    public c.g.a.m.c_2 d;
    public c.g.a.m.b_2 e;
    public EditText f;
    public LinearLayout g;
    /** Whether to add the lightness slider, the alpha slider, the colour field, the presets. */
    public boolean h = true;
    public boolean i = false;
    public boolean j = false;
    public boolean k = true;
    /** At most this many preset swatches. */
    public int l = 5;
    /** Preset colours; null marks an empty slot. */
    public Integer[] n = new Integer[5];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics()));
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setPadding(padding, padding, padding, 0);
        c_4 = new c.g.a.c_2(context);
        b.addView(c_4, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** The index of the last non-null colour (0 when there is none). */
    public Integer c(Integer[] colors) {
        int index = 0;
        for (int at = 0; at < colors.length; at++) {
            if (colors[at] != null) {
                index = at;
            }
        }
        return index;
    }

    /** The colour at index {@link #c(Integer[])}, white when that slot is empty. */
    public int b(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[c(colors)];
        return color == null ? Color.WHITE : color;
    }

    /** A dimension resource in pixels. */
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
