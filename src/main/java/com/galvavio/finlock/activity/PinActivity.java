/*
 * Shows the screen where a four-digit PIN is set and confirmed, with a light status bar and a
 * slide-in animation. Both PIN fields report to this activity's onPinEntered, and submit clicks go
 * to a ClickHandler in mode 4. The back button does nothing while this screen is open.
 */
package com.galvavio.finlock.activity;

import app.clicks.BaseActivity;
import app.clicks.ClickHandler;

import ui.PinListener;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galvavio.finlock.R;
import com.galvavio.finlock.comman.PinEntryEditText;

public class PinActivity extends BaseActivity implements PinListener {

    public final ClickHandler clickListener;

    public PinActivity() {
        // The listener is created once, in the constructor, and then attached to the submit button
        // in onCreate.
        clickListener = new ClickHandler(4, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        getWindow().setStatusBarColor(getResources().getColor(R.color.background_color));
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        Animation slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        findViewById(R.id.main_layout).startAnimation(slideLeftIn);

        findViewById(R.id.submit).setOnClickListener(clickListener);

        PinEntryEditText mainPin = findViewById(R.id.txt_pin_entry);
        // Both fields register the same listener, so onPinEntered cannot tell which one fired.
        mainPin.setOnPinEnteredListener(this);

        PinEntryEditText matchPin = findViewById(R.id.txtPinEntry);
        matchPin.setOnPinEnteredListener(this);
    }

    @Override
    public final void onBackPressed() {
        // Intentionally left empty to block back navigation
    }

    @Override
    public final void onPinEntered(CharSequence enteredPin) {
        // Once either field holds a complete four-character entry, for example "1234", the
        // keyboard is hidden for both fields. Shorter entries leave it open.
        if (enteredPin.length() == 4) {
            hideKeyboard(this, findViewById(R.id.txt_pin_entry));
            hideKeyboard(this, findViewById(R.id.txtPinEntry));
        }
    }

}
