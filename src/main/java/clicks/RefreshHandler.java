/*
 * Serves as both the swipe-to-refresh listener and the response listener of the notification
 * fetch. A swipe asks NotificationActivity to fetch again. Either answer first clears every
 * loading indicator; success then builds a new list adapter, and an error shows its message as a
 * toast.
 */
package clicks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SettingsAdapter;
import app.network.ResponseListener;
import app.notice.NoticeItem;

import com.galvavio.finlock.activity.NotificationActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * NotificationActivity's list: a swipe reloads it; the answer of
 * api/notifications/{id}/get ({"data": [notice, ...]}) fills the list.
 */
public class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    public final NotificationActivity activity;

    public RefreshHandler(NotificationActivity activity) {
        this.activity = activity;
    }

    /** The answer's envelope. */
    public static class NoticeList {
        public List<NoticeItem> data;
    }

    @Override
    public void onRefresh() {
        NotificationActivity.fetchNotifications(activity);
    }

    @Override
    public void onSuccess(String body) {
        // Indicators are cleared before parsing, so the spinner stops whatever the body holds.
        finish();
        NoticeList list = new Gson().fromJson(body, NoticeList.class);
        // A null parse result or a missing data array gives an empty list rather than a null.
        ArrayList items = new ArrayList<>(list == null || list.data == null ? new ArrayList<NoticeItem>() : list.data);
        SettingsAdapter adapter = new SettingsAdapter(items, 3);
        adapter.host = activity;
        activity.recyclerView.setAdapter(adapter);
        // The empty-state layout shows only when no notices came back.
        activity.emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String error) {
        finish();
        activity.showToast(error);
    }

    private void finish() {
        activity.loadingDialog.dismiss();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
