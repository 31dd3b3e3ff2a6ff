/*
 * Shows the MPIN entry screen with a light status bar and a slide-in animation. Typed input goes
 * to an InputTextWatcher in mode 0, and the forgot icon goes to a ClickHandler in mode 1. Each
 * time the screen resumes, any PIN left in the field is cleared.
 */
package com.galvavio.finlock.activity;

import app.clicks.BaseActivity;
import app.clicks.ClickHandler;
import app.clicks.InputTextWatcher;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galvavio.finlock.R;
import com.galvavio.finlock.comman.PinEntryEditText;

public class MPinActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);

        getWindow().setStatusBarColor(getResources().getColor(R.color.background_color));
        // The light-status-bar flag is ORed into the current flags so that visibility flags
        // already set stay in place.
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        Animation slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        findViewById(R.id.main_layout).startAnimation(slideLeftIn);

        PinEntryEditText mainMPin = findViewById(R.id.txt_text);
        mainMPin.addTextChangedListener(new InputTextWatcher(this, 0));

        findViewById(R.id.img_forget).setOnClickListener(new ClickHandler(1, this));

    }

    @Override
    public final void onResume() {
        super.onResume();

        // The field is looked up again here because onCreate keeps no reference to it.
        PinEntryEditText mainMPin = findViewById(R.id.txt_text);
        // An empty field is left alone. Any leftover digits, for example after coming back from
        // another screen, are wiped so the PIN must be typed again.
        if (!mainMPin.getText().toString().equalsIgnoreCase(""))
            mainMPin.setText("");
    }

}
