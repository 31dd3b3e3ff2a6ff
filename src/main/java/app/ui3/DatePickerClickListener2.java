package app.ui3;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import com.galvavio.finlock.R;

import java.util.Calendar;

import app.ui2.ThrottledClickListener;

/**
 * Opens a date picker preset to the given date for the reminder dialog. DateSetListener kind 1
 * writes the choice into the shared calendar and the dialog's start date input.
 */
public final class DatePickerClickListener2 extends ThrottledClickListener {
    public final ReminderFragment fragment;
    public final Calendar calendar;
    public final Dialog dialog;
    public final int year;
    public final int month;
    public final int day;

    public DatePickerClickListener2(ReminderFragment fragment, Calendar calendar, Dialog dialog,
            int year, int month, int day) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.dialog = dialog;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onThrottledClick(View v) {
        new DatePickerDialog(fragment.getActivity(), R.style.DatePickerTheme, new DateSetListener(this, 1), year, month, day).show();
    }
}
