package c.g.a.k;

import android.content.DialogInterface;

/** Stand-in for the colour picker library's "colour chosen" listener (shrunk name). */
public interface a_2 {
    /** Called on OK with the chosen colour and the picker's preset colours. */
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
