package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Stand-in for the spinner date picker dialog library, on the framework's DatePickerDialog: opens
 * on the given day, bounded by the minimum and maximum dates, and hands the picked date to the
 * listener.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    /** Told the picked date; monthOfYear is zero-based like Calendar.MONTH. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * The spinner theme is the framework dialog's theme. The dialog theme and the two flags are
     * choices of the library's own spinner layout that the framework dialog has no use for.
     */
    public DatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener callBack,
                            Calendar defaultDate, Calendar minDate, Calendar maxDate,
                            boolean isDayEnabled, boolean updateTitleEnabled) {
        super(context, spinnerTheme, (view, year, month, day) -> callBack.onDateSet(view, year, month, day),
                defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        getDatePicker().setMinDate(minDate.getTimeInMillis());
        getDatePicker().setMaxDate(maxDate.getTimeInMillis());
    }
}
