/*
 * Sets the owner's page field from the tag of the checked radio button. Each button's tag must be
 * text that parses as an int, or parseInt throws NumberFormatException.
 */
package app.ui3;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final CustomerListFragment2 owner;

    public RadioChangeListener(CustomerListFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.page = Integer.parseInt(((RadioButton) group.findViewById(checkedId)).getTag().toString());
    }
}
