/*
 * Shows the login layout, prepares a loading dialog, initialises Firebase, and hands login-button
 * clicks to a ClickHandler in mode 0.
 */
package com.galvavio.finlock.activity;

import app.clicks.BaseActivity;
import app.clicks.ClickHandler;

import com.google.firebase.FirebaseApp;

import app.ui2.LoadingDialog;

import android.os.Bundle;

import com.galvavio.finlock.R;

public class LoginActivity extends BaseActivity {

    public LoadingDialog progressDialog2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Kept in a public field so code outside this method can show or dismiss it while login
        // runs.
        progressDialog2 = new LoadingDialog(this);

        // Firebase is set up here before the button can be pressed.
        FirebaseApp.initializeApp(getApplicationContext());

        findViewById(R.id.btn_login).setOnClickListener(new ClickHandler(0, this));
    }

}
