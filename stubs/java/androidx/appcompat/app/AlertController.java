package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the AppCompat alert controller: only its parameter holder b_2, which the dialog
 * builder b.b.k.g_2.a_2 fills.
 */
public class AlertController {

    public static class b_2 {
        /** The context the dialog is made in. */
        public final Context a;
        /** Title. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        /** Negative button text and listener. */
        public CharSequence j;
        public DialogInterface.OnClickListener k;
        /** Whether the dialog can be cancelled. */
        public boolean l = true;
        /** The content view. */
        public View view;

        public b_2(Context context) {
            a = context;
        }
    }
}
