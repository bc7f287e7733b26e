package c.g.a;

import com.ALRIVIK.VintageCamera.R;

/** Stand-in for the colour picker library's view ids (shrunk name). */
public final class h_2 {
    public static final int image_preview = R.id.image_preview;
}
