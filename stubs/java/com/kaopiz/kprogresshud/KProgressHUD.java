package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the KProgressHUD progress overlay, on the framework's ProgressDialog:
 * a dimmed modal dialog with a label and a progress bar.
 */
public class KProgressHUD {

    /** Progress styles. */
    public enum Style {
        ANNULAR_DETERMINATE
    }

    /** How much the screen behind is dimmed, 0 to 1. */
    public float mDimAmount;

    /** The progress maximum. */
    public int mMaxProgress;

    private final ProgressDialog dialog;
    private Style style;
    private String label;

    public KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
    }

    /** Sets the style. */
    public void setStyle(Style style) {
        this.style = style;
    }

    /** Sets the label. */
    public void setLabel(String label) {
        this.label = label;
    }

    /** Shows the dialog with the current style, label, maximum and dim amount. */
    public void show() {
        if (style == Style.ANNULAR_DETERMINATE) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setIndeterminate(false);
        }
        dialog.setMessage(label);
        dialog.setMax(mMaxProgress);
        dialog.getWindow().setDimAmount(mDimAmount);
        dialog.show();
    }

    /** Dismisses the dialog (from any thread). */
    public void dismiss() {
        dialog.dismiss();
    }
}
