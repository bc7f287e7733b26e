package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for the AppCompat alert dialog (shrunk name) and its builder, on the framework's
 * AlertDialog.
 */
public class g_2 extends AlertDialog {

    public g_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        /** Sets the dialog's content view. */
        public a_2 b(View view) {
            a.view = view;
            return this;
        }

        /** Creates the dialog from the parameters. */
        public g_2 a() {
            g_2 dialog = new g_2(a.a);
            if (a.f != null) {
                dialog.setTitle(a.f);
            }
            if (a.view != null) {
                dialog.setView(a.view);
            }
            if (a.h != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.h, a.i);
            }
            if (a.j != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.j, a.k);
            }
            dialog.setCancelable(a.l);
            return dialog;
        }
    }
}
