/*
 * Walks the user through granting camera, storage and notification permissions. Each of the three
 * buttons starts with the default tint. Each time the activity resumes, every permission that is
 * now granted turns its button to "DONE" with the granted tint. All four tappable views share one
 * ClickHandler in mode 3. Permission requests go through a launcher registered when the object is
 * constructed, and results go to ConfirmCallback in mode 18. fetchToken asks Firebase Messaging
 * for the device token, and showNotificationDialog shows a prompt that cannot be cancelled.
 */
package com.galvavio.finlock.activity;

import callbacks.ConfirmCallback;

import androidx.appcompat.app.AlertDialog;

import app.misc.ActionHandler;

import compat.CompatHelper;

import app.clicks.BaseActivity;
import app.clicks.ChoiceClickListener;
import app.clicks.ClickHandler;

import com.google.firebase.FirebaseApp;

import app.ui2.NetworkChecker;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import com.galvavio.finlock.R;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.core.content.ContextCompat;

public class PermissionActivity extends BaseActivity {

    public CompatHelper permissionHelper;
    public final ActivityResultLauncher<String> permissionLauncher;
    public final ClickHandler clickListener;
    public static final int initialValue = 0;
    public final String defaultColor;
    public final String grantedColor;

    /**
     * The launcher is registered during construction.
     */
    public PermissionActivity() {
        clickListener = new ClickHandler(3, this);
        // registerForActivityResult has to be called before the activity reaches STARTED, and
        // registering it in the constructor satisfies that.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ConfirmCallback(18, this));
        // Both colours are strings that Color.parseColor reads in #RRGGBB form. defaultColor marks
        // a pending permission and grantedColor a granted one.
        defaultColor = "#FFA451";
        grantedColor = "#59DAA4";
    }

    /**
     * The token fetch is attempted only while the network is available. CompatHelper(8) is
     * notified on the main thread. Any exception falls back to FirebaseApp.initializeApp.
     */
    public final void fetchToken() {
        if (NetworkChecker.isAvailable()) {
            try {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CompatHelper(8));
            } catch (Exception e) {
                FirebaseApp.initializeApp(this);
            }
        }
    }

    public final void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Please allow permission to get notification");
        // The only button is "Okay", and ChoiceClickListener in mode 1 decides what pressing it
        // does.
        ChoiceClickListener listener = new ChoiceClickListener(1, this);
        builder.setPositiveButton("Okay", listener);
        Dialog dialog = builder.create();
        dialog.show();
        // Once cancelling is switched off, back presses and taps outside do not close the dialog,
        // so the user has to press "Okay".
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // This helper is created in onCreate, so it already exists when the first onResume reads
        // CompatHelper.activity.
        permissionHelper = new CompatHelper(this);

        // The four views share a single listener, and onClick receives the tapped view so the
        // handler can tell them apart.
        findViewById(R.id.txt_camera).setOnClickListener(clickListener);
        findViewById(R.id.txt_storage).setOnClickListener(clickListener);
        findViewById(R.id.txt_notification).setOnClickListener(clickListener);
        findViewById(R.id.img_close).setOnClickListener(clickListener);

        findViewById(R.id.txt_camera).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(defaultColor)));
        findViewById(R.id.txt_storage).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(defaultColor)));
        findViewById(R.id.txt_notification).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(defaultColor)));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // These checks run on every resume, so a permission granted from the system prompt or from
        // settings shows up as soon as the user returns. Nothing here changes a "DONE" button back
        // if the permission is later revoked.
        if (CompatHelper.hasCameraPermission()) {
            ((AppCompatButton) findViewById(R.id.txt_camera)).setText("DONE");
            findViewById(R.id.txt_camera).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(grantedColor)));
        }

        if (CompatHelper.hasStoragePermissions()) {
            ((AppCompatButton) findViewById(R.id.txt_storage)).setText("DONE");
            findViewById(R.id.txt_storage).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(grantedColor)));
        }

        // The permission is named by its string, and the check uses the static
        // CompatHelper.activity rather than this.
        if (ContextCompat.checkSelfPermission(CompatHelper.activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            ((AppCompatButton) findViewById(R.id.txt_notification)).setText("DONE");
            findViewById(R.id.txt_notification).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(grantedColor)));
        }
    }

}
