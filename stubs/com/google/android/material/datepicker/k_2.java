// Stand-in for Material's MaterialCalendar day/year toggle, as ViewClickDispatcher kind 1 uses it:
// h0 is the calendar selector shown (1 day, 2 year), Z sets it.
package com.google.android.material.datepicker;

public class k_2 {
    public int h0 = 1;

    public void Z(int selector) {
        h0 = selector;
    }
}
