package c.g.a;

import com.ALRIVIK.VintageCamera.R;

/** Stand-in for the colour picker library's layout ids (shrunk name). */
public final class i_2 {
    /** An EditText: the hex colour field. */
    public static final int picker_edit = R.layout.picker_edit;
    /** A LinearLayout: the row of preset swatches. */
    public static final int color_preview = R.layout.color_preview;
    /** A LinearLayout holding an ImageView {@code image_preview}: one swatch. */
    public static final int color_selector = R.layout.color_selector;
}
