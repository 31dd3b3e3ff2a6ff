/*
 * Receives a swipe refresh and the reply to the list request for ItemListFragment2. A refresh
 * starts fetchItems. A reply is parsed with Gson into ItemListResponse, then either a new
 * SettingsAdapter with its items is installed or the error view is shown. An error shows the error
 * view and a toast, and both outcomes stop the refresh spinner and dismiss the loading dialog.
 */
package app.ui3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SettingsAdapter;
import app.items.ItemListResponse;
import app.network.ResponseListener;
import com.google.gson.Gson;

public final class ListLoadCallback implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {

    public final ItemListFragment2 fragment;

    public ListLoadCallback(final ItemListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ItemListFragment2.fetchItems(fragment);
    }

    @Override
    public void onSuccess(final String response) {
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);

        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadingDialog.dismiss();

        final ItemListResponse itemList = new Gson().fromJson(response, ItemListResponse.class);

        // Example: three items get a new adapter holding all three; zero items hide empty_view and
        // show empty_error instead.
        if (itemList.getItems().size() > 0) {
            // A new adapter is built for each reply, so refreshed data replaces the rows shown
            // before instead of being added to them.
            final SettingsAdapter listAdapter = new SettingsAdapter(2);
            listAdapter.activity = fragment.activity;
            listAdapter.items = itemList.getItems();
            fragment.recyclerView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(final String error) {
        fragment.loadingDialog.dismiss();
        fragment.swipeRefresh.setRefreshing(false);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.activity.showToast(error);
    }
}
