package c.g.a;

import com.ALRIVIK.VintageCamera.R;

/** Stand-in for the colour picker library's dimension ids (shrunk name). */
public final class g_2 {
    public static final int default_slider_height = R.dimen.default_slider_height;
}
