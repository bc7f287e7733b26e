package c.n.a;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for the spinner date picker dialog library (shrunk name), on the framework's
 * DatePickerDialog: opens on the given day, bounded by the minimum and maximum dates, and hands
 * the picked date to the listener.
 */
public class a_2 extends DatePickerDialog {

    /** Told the picked date; monthOfYear is zero-based like Calendar.MONTH. */
    public interface a_3 {
        void a(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * The style is the dialog's theme. The other int and the two flags are choices of the
     * library's own spinner layout that the framework dialog has no use for.
     */
    public a_2(Context context, int unusedInt, int style, a_3 listener, GregorianCalendar initial,
               Calendar min, Calendar max, boolean unusedFlag1, boolean unusedFlag2) {
        super(context, style, (view, year, month, day) -> listener.a(view, year, month, day),
                initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        getDatePicker().setMinDate(min.getTimeInMillis());
        getDatePicker().setMaxDate(max.getTimeInMillis());
    }
}
