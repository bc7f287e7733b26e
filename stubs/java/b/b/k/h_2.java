package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the AppCompat activity base (shrunk name): a plain framework Activity with the
 * members the project calls.
 */
public class h_2 extends Activity {

    /** The back dispatcher: a() runs the default back action. */
    public final a_2 f = new a_2();

    public class a_2 {
        public void a() {
            h_2.super.onBackPressed();
        }
    }

    /** Sets the toolbar as the action bar. */
    public void w(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
