package com.galvavio.finlock.activity;

import callbacks.ConfirmCallback;
import callbacks.TaskRunnable;

import alerts.AlertDialogBuilder;

import app.misc.ActionHandler;

import compat.CompatHelper;

import app.clicks.BaseActivity;
import app.clicks.ChoiceClickListener;
import app.clicks.ClickHandler;

import services.AppUtils;

import app.ui2.NetworkChecker;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.m;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.G;

import launcher.ResultLauncher;

import com.galvavio.finlock.R;
import com.google.firebase.messaging.FirebaseMessaging;

import compat.PermissionUtil;

import dialog.DialogParams;

import executors.MainExecutor;

import results.CompletionEntry;
import results.MainThread;
import results.PendingResult;
import results.ResultSource;

public class PermissionActivity extends BaseActivity {

    public CompatHelper permissionHelper;
    public final ResultLauncher permissionLauncher;
    public final ClickHandler clickListener;
    public static final int initialValue = 0;
    public final String defaultColor;
    public final String grantedColor;

    /**
     * The launcher is registered during construction. The "activity_rq#" key takes an incrementing
     * counter, so every registration gets a distinct key.
     */
    public PermissionActivity() {
        clickListener = new ClickHandler(3, this);
        G contract = new G(2);
        ConfirmCallback callback = new ConfirmCallback(18, this);
        m registry = o;
        permissionLauncher = registry.d("activity_rq#" + n.getAndIncrement(), this, contract, callback);
        defaultColor = "#FFA451";
        grantedColor = "#59DAA4";
    }

    /**
     * The token fetch is attempted only while the network is available. It runs on the instance's
     * executor, and CompatHelper(8) is notified on the main thread. notifyIfDone covers a result
     * that completed before the listener was attached. Any exception falls back to AppUtils.setup.
     */
    public final void fetchToken() {
        if (NetworkChecker.isAvailable()) {
            try {
                ActionHandler store = FirebaseMessaging.k;
                FirebaseMessaging instance;
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance(AppUtils.getDefault());
                }
                ResultSource source = new ResultSource();
                TaskRunnable runnable = new TaskRunnable(instance, 5, source);
                instance.f.execute(runnable);
                PendingResult result = source.result;
                CompatHelper listener = new CompatHelper(8);
                MainExecutor executor = MainThread.EXECUTOR;
                CompletionEntry entry = new CompletionEntry(executor, listener);
                result.listeners.add(entry);
                result.notifyIfDone();
            } catch (Exception e) {
                AppUtils.setup(this);
            }
        }
    }

    public final void showNotificationDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.AlertDialogTheme);
        DialogParams params = (DialogParams) builder.params;
        params.iconId = R.mipmap.ic_launcher;
        params.title = getString(R.string.app_name);
        params.message = "Please allow permission to get notification";
        ChoiceClickListener listener = new ChoiceClickListener(1, this);
        params.positiveText = "Okay";
        params.positiveListener = listener;
        Dialog dialog = builder.create();
        dialog.show();
        // The dialog is non-cancelable, so only the Okay button dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        permissionHelper = new CompatHelper(this);

        findViewById(R.id.txt_camera).setOnClickListener(clickListener);
        findViewById(R.id.txt_storage).setOnClickListener(clickListener);
        findViewById(R.id.txt_notification).setOnClickListener(clickListener);
        findViewById(R.id.img_close).setOnClickListener(clickListener);

        // All three buttons start in the default color. onResume recolors the granted ones.
        findViewById(R.id.txt_camera).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(defaultColor)));
        findViewById(R.id.txt_storage).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(defaultColor)));
        findViewById(R.id.txt_notification).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(defaultColor)));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The checks run on every resume, so permissions granted while away show as DONE. There is
        // no branch that resets a button to the default color.
        if (CompatHelper.hasCameraPermission()) {
            ((AppCompatButton) findViewById(R.id.txt_camera)).setText("DONE");
            findViewById(R.id.txt_camera).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(grantedColor)));
        }

        if (CompatHelper.hasStoragePermissions()) {
            ((AppCompatButton) findViewById(R.id.txt_storage)).setText("DONE");
            findViewById(R.id.txt_storage).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(grantedColor)));
        }

        if (PermissionUtil.checkPermission(CompatHelper.activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            ((AppCompatButton) findViewById(R.id.txt_notification)).setText("DONE");
            findViewById(R.id.txt_notification).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(grantedColor)));
        }
    }

}
