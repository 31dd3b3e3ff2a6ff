package app.clicks;

import android.widget.CompoundButton;

import app.ui3.PreferencesFragment;

/**
 * Check-box listener chosen by kind: 1 keeps the "remove other logins" choice in
 * PreferencesFragment.checked; 2 is the reminder dialog's paid box, whose state the dialog's save
 * reads from the box itself.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 1) {
            ((PreferencesFragment) target).checked = isChecked;
        }
    }
}
