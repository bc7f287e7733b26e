package app.feedback.core;

import com.ALRIVIK.VintageCamera.R;

/**
 * Window animation styles for dialogs: DialogTheme fades the window in and out.
 */
public final class AspectRatioStyles {

    public static final int DialogTheme = R.style.DialogTheme;
}
