/*
 * Receives a picked date, stores it in the owner's Calendar and writes it as yyyy-MM-dd into a
 * text field. Kind 0 writes to buyingDate on the product form; any other kind writes to
 * startDateInput in the owner's dialog. The owner is cast according to kind, so the kind passed in
 * must match the owner's class.
 */
package app.ui3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.galvavio.finlock.R;

import java.text.SimpleDateFormat;

import app.ui2.ThrottledClickListener;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    // 0: owner is a DatePickerClickListener, otherwise a DatePickerClickListener2
    public final int kind;
    public final ThrottledClickListener owner;

    public DateSetListener(ThrottledClickListener clickListener, int i) {
        this.kind = i;
        this.owner = clickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.kind) {
            case 0: {
                DatePickerClickListener datePickerClickListener = (DatePickerClickListener) this.owner;
                // i2 is the zero-based month the picker reports, which is also what Calendar.set
                // expects; set(y, 2, d) formats with MM as 03.
                datePickerClickListener.calendar.set(i, i2, i3);
                // SimpleDateFormat uses the default locale and time zone. The calendar keeps its
                // earlier time of day, but only the date is printed.
                String dateString = new SimpleDateFormat("yyyy-MM-dd").format(datePickerClickListener.calendar.getTime());
                ((com.google.android.material.textfield.TextInputLayout) datePickerClickListener.fragment.M.findViewById(R.id.buyingDate)).getEditText().setText(dateString);
                return;
            }
            default: {
                DatePickerClickListener2 datePickerClickListener22 = (DatePickerClickListener2) this.owner;
                datePickerClickListener22.calendar.set(i, i2, i3);
                String dateString2 = new SimpleDateFormat("yyyy-MM-dd").format(datePickerClickListener22.calendar.getTime());
                ((com.google.android.material.textfield.TextInputLayout) datePickerClickListener22.dialog.findViewById(R.id.startDateInput)).getEditText().setText(dateString2);
                return;
            }
        }
    }
}
