package app.clicks;

import android.text.Editable;
import android.text.TextWatcher;

import app.prefs.Prefs;

import com.galvavio.finlock.activity.MPinActivity;
import com.galvavio.finlock.activity.MainActivity;

/**
 * Kind 0: MPinActivity's PIN field. Once as many characters as the saved M_PIN are typed, a
 * match opens MainActivity; a mismatch shows a toast and clears the field.
 */
public class InputTextWatcher implements TextWatcher {
    public final MPinActivity activity;
    public final int kind;

    public InputTextWatcher(MPinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String pin = Prefs.getString("M_PIN");
        if (pin.isEmpty() || s.length() < pin.length())
            return;
        if (s.toString().equals(pin)) {
            activity.openActivity(activity, MainActivity.class);
            activity.finish();
        } else {
            activity.showToast("Invalid MPIN");
            s.clear();
        }
    }
}
