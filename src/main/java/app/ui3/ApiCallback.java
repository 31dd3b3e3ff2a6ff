package app.ui3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.SelectionAdapter;
import app.network.ResponseListener;
import app.reminder.ReminderData;

/**
 * ReminderFragment's listener: kind 1 reloads the reminders on pull-to-refresh, kind 2 receives
 * the customer's EMI list ({"data": [ReminderData]}) and shows it, or the empty layout; kind 3
 * receives the reminder dialog's save and reloads the list.
 */
public final class ApiCallback implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    public final ReminderFragment fragment;
    public final int kind;

    public ApiCallback(ReminderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        fragment.loadReminders();
    }

    @Override
    public void onSuccess(String response) {
        if (kind == 3) {
            fragment.loadReminders();
            return;
        }
        fragment.progressDialog.dismiss();
        fragment.swipeRefresh.setRefreshing(false);
        JsonObject body = new Gson().fromJson(response, JsonObject.class);
        List<ReminderData> items = new Gson().fromJson(body.get("data"), new TypeToken<List<ReminderData>>() { }.getType());
        boolean empty = items == null || items.isEmpty();
        fragment.listLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        SelectionAdapter adapter = new SelectionAdapter(1);
        adapter.activity = fragment.activity;
        adapter.items = items;
        // the rows' Edit button opens the edit dialog (MultiHolder kind 27)
        adapter.listener = new app.ui.MultiHolder(fragment, 27, items);
        fragment.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(String message) {
        fragment.progressDialog.dismiss();
        fragment.swipeRefresh.setRefreshing(false);
        fragment.listLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.activity.showToast(message);
    }
}
