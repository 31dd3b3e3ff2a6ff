/*
 * Opens a DatePickerDialog preset to the year, month and day captured at construction. The chosen
 * date goes through a DateSetListener of kind 0, which writes it into the fragment's buyingDate
 * field using the shared calendar.
 */
package app.ui3;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import app.ui2.ThrottledClickListener;

public final class DatePickerClickListener extends ThrottledClickListener {
    public final ProductFormFragment fragment;
    public final Calendar calendar;
    public final int year;
    public final int month;
    public final int day;

    public DatePickerClickListener(ProductFormFragment fragment, Calendar calendar,
            int year, int month, int day) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onThrottledClick(View v) {
        DateSetListener listener = new DateSetListener(this, 0);
        // The dialog always opens on the constructor's date, not on the last date picked, because
        // year, month and day are final.
        new DatePickerDialog(fragment.h(), 2132017448, listener, year, month, day).show();
    }
}
