/*
 * Reacts to a change of selection in a radio group by checking whether one particular radio button
 * in the stored view is the checked one. If it is, the owner's canRefresh flag is set and two
 * layouts are made visible (0); otherwise the flag is cleared and both layouts are set to GONE
 * (8), so they give up their space. The checked-id argument is not used; the group's current
 * checked id is compared instead.
 */
package app.ui3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final View view;
    public final DeviceDetailFragment owner;

    public ModeChangeListener(final DeviceDetailFragment owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        final boolean b = radioGroup.getCheckedRadioButtonId() == ((RadioButton) this.view.findViewById(2131362357)).getId();
        final DeviceDetailFragment owner = this.owner;
        final View view = this.view;
        if (b) {
            owner.canRefresh = true;
            ((LinearLayoutCompat) view.findViewById(2131362214)).setVisibility(0);
            ((LinearLayoutCompat) view.findViewById(2131362201)).setVisibility(0);
        }
        else {
            owner.canRefresh = false;
            ((LinearLayoutCompat) view.findViewById(2131362214)).setVisibility(8);
            ((LinearLayoutCompat) view.findViewById(2131362201)).setVisibility(8);
        }
    }
}
