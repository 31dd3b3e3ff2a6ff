/*
 * Lists the notifications for the NotificationPayload passed in the "DATA" extra. onCreate builds
 * the toolbar, the list, and a swipe-to-refresh layout, shows a loading dialog, and posts
 * DispatchTask in mode 24 to run after one second. fetchNotifications requests the notifications
 * for the payload's id with the stored LOGIN_TOKEN. It passes a RefreshHandler as the callback,
 * the same type that listens for swipe refreshes.
 */
package com.galvavio.finlock.activity;

import app.dispatch.DispatchTask;

import app.clicks.BaseActivity;
import app.clicks.ClickHandler;
import clicks.RefreshHandler;

import app.ui2.LoadingDialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavio.finlock.R;

import app.api.ApiClient;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.DefaultItemAnimator;

import model.NotificationPayload;

import app.network.ApiService;

import app.prefs.Prefs;

public class NotificationActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public LoadingDialog loadingDialog;
    public RelativeLayout loadingLayout, emptyLayout;
    /**
     * Stays null when the activity is started without extras.
     */
    public NotificationPayload data;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        if (getIntent().getExtras() != null)
            data = (NotificationPayload) getIntent().getExtras().getSerializable("DATA");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
        toolbar.setTitle("Notification");
        toolbar.setSubtitle("");
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new ClickHandler(2, this));

        loadingDialog = new LoadingDialog(this);

        loadingLayout = findViewById(R.id.loading_screen);
        emptyLayout = findViewById(R.id.screen_empty);
        recyclerView = findViewById(R.id.recyclerView);
        // A vertical, non-reversed layout, so notifications stack top to bottom in list order.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(NotificationActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        Drawable divider = getResources().getDrawable(R.drawable.line_divider);
        // A missing divider drawable stops onCreate with an exception instead of adding a
        // decoration with no drawable.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout =
                findViewById(R.id.swipeRefreshLayout);

        // Passing the same colour three times makes every stage of the refresh spinner use the
        // primary colour.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new RefreshHandler(this));

        // The dialog appears straight away and covers the one-second delay before the posted task
        // runs.
        loadingDialog.show();

        new Handler().postDelayed(new DispatchTask(24, this), 1000L);
    }


    /**
     * This is static and takes the activity as an argument, so callers outside the instance can
     * trigger it. activity.data must already be set from the "DATA" extra, because its id is read
     * right here.
     */
    public static void fetchNotifications(NotificationActivity activity) {
        ApiService apiInterface = ApiClient.getInstance().getService();
        ApiClient.enqueue(activity, apiInterface.getNotification(activity.data.id, Prefs.getString("LOGIN_TOKEN")), new RefreshHandler(activity));
    }

    @Override
    public final void onBackPressed() {
        // finish() after the default back handling makes sure the activity closes.
        super.onBackPressed();
        finish();
    }
}
