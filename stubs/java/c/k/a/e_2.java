package c.k.a;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the KProgressHUD progress overlay (shrunk name), on the framework's ProgressDialog:
 * a dimmed modal dialog with a label and a progress bar.
 */
public class e_2 {

    /** Progress styles. */
    public enum c_2 {
        ANNULAR_DETERMINATE
    }

    /** How much the screen behind is dimmed, 0 to 1. */
    public float b;

    /** The progress maximum. */
    public int g;

    private final ProgressDialog dialog;
    private c_2 style;
    private String label;

    public e_2(Context context) {
        dialog = new ProgressDialog(context);
    }

    /** Sets the style. */
    public void c(c_2 style) {
        this.style = style;
    }

    /** Sets the label. */
    public void b(String label) {
        this.label = label;
    }

    /** Shows the dialog with the current style, label, maximum and dim amount. */
    public void d() {
        if (style == c_2.ANNULAR_DETERMINATE) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setIndeterminate(false);
        }
        dialog.setMessage(label);
        dialog.setMax(g);
        dialog.getWindow().setDimAmount(b);
        dialog.show();
    }

    /** Dismisses the dialog (from any thread). */
    public void a() {
        dialog.dismiss();
    }
}
