/*
 * Takes the date picked in the dialog and copies it into two places: the calendar the activity
 * shares, and the text of its birth date field.
 */
package app.resources;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.normeno.account.UpdateProfileActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Writes the birth date picked in the dialog into the activity's calendar and date field, as
 * yyyy-MM-dd.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final UpdateProfileActivity activity;

    public DateSetListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The picker passes a zero-based month, so January arrives as 0. The calendar takes the
        // month as is, while the text adds one: year 2001, month 0, day 5 becomes 2001-01-05.
        // Locale.US keeps the digits ASCII.
        activity.birthDateEditText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
