/*
 * Receives server replies and pull-to-refresh events for a DeviceDetailFragment, and the kind
 * given at construction picks what a reply does. Kinds 0, 1 and 2 parse a DeviceResponse with
 * Gson, write the device back into the fragment, bind it and set the fragment's reload flag. Any
 * other kind parses an item list and puts it into a fresh adapter on the fragment's RecyclerView.
 * Every branch reads and writes the owner's loader, views and device directly, so the fragment's
 * view must still exist when a reply arrives.
 */
package app.ui3;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ItemListAdapter;

import java.util.List;

import app.network.ResponseListener;
import catalog.ItemListResponse;
import model.DeviceResponse;
import com.google.gson.Gson;

public final class DeviceCallback implements ResponseListener, SwipeRefreshLayout.OnRefreshListener {
    public final DeviceDetailFragment owner;
    /**
     * Chooses the branch in onSuccess and onError: 0, 1 and 2 handle a device reply, any other
     * value an item list. onRefresh ignores it.
     */
    public final int kind;

    public DeviceCallback(DeviceDetailFragment deviceDetailFragment, int i10) {
        this.kind = i10;
        this.owner = deviceDetailFragment;
    }

    private final void ignore(final String string) {
    }

    @Override
    public void onRefresh() {
        final DeviceDetailFragment owner = this.owner;
        // Fetches the same device again by the id of the one now shown.
        DeviceDetailFragment.fetchDevice(owner, String.valueOf(owner.device.getId()));
    }

    @Override
    public void onSuccess(final String string) {
        switch (this.kind) {
            case 0: {
                final DeviceDetailFragment deviceDetailFragment = owner;
                deviceDetailFragment.loader.dismiss();
                ((SwipeRefreshLayout) deviceDetailFragment.M.findViewById(2131362437)).setRefreshing(false);
                deviceDetailFragment.activity.showToast("We've successfully made your changes.");
                final DeviceResponse response = new Gson().fromJson(string, DeviceResponse.class);
                // A reply with no device ends the screen through handleBack instead of binding an
                // empty record.
                if (response != null && response.getDevice() != null) {
                    deviceDetailFragment.shouldNotifyReload = true;
                    deviceDetailFragment.device = response.getDevice();
                    deviceDetailFragment.bindDevice(response.getDevice());
                    final Looper mainLooper = Looper.getMainLooper();
                    // The delayed task is posted on the main looper, so it runs on the UI thread
                    // whatever thread delivered the reply.
                    new Handler(mainLooper).postDelayed(new TaskRunner(1, this), 3000L);
                } else {
                    deviceDetailFragment.handleBack();
                }
                return;
            }
            case 1: {
                final DeviceDetailFragment deviceDetailFragment2 = owner;
                deviceDetailFragment2.loader.dismiss();
                // Unlike kind 0, the root view and the refresh layout are checked first, so a
                // missing view skips the spinner instead of throwing.
                if (deviceDetailFragment2.M != null && (SwipeRefreshLayout) deviceDetailFragment2.M.findViewById(2131362437) != null) {
                    ((SwipeRefreshLayout) deviceDetailFragment2.M.findViewById(2131362437)).setRefreshing(false);
                }
                final DeviceResponse response2 = new Gson().fromJson(string, DeviceResponse.class);
                // The reload flag is set before the device check, so even a reply without a device
                // marks the list for reloading; that reply is simply not bound.
                deviceDetailFragment2.shouldNotifyReload = true;
                if (response2 != null && response2.getDevice() != null) {
                    deviceDetailFragment2.device = response2.getDevice();
                    deviceDetailFragment2.bindDevice(response2.getDevice());
                }
                return;
            }
            case 2: {
                final DeviceDetailFragment deviceDetailFragment3 = owner;
                deviceDetailFragment3.loader.dismiss();
                deviceDetailFragment3.activity.showToast("We've successfully made your changes.");
                final DeviceResponse response3 = new Gson().fromJson(string, DeviceResponse.class);
                deviceDetailFragment3.shouldNotifyReload = true;
                deviceDetailFragment3.device = response3.getDevice();
                deviceDetailFragment3.bindDevice(response3.getDevice());
                // Handler() with no argument uses the looper of the thread running this call,
                // whereas kind 0 names the main looper.
                new Handler().postDelayed(new TaskRunner(2, this), 3000L);
                return;
            }
            default: {
                final ItemListResponse itemListResponse = new Gson().fromJson(string, ItemListResponse.class);
                // A reply without data leaves the list as it was.
                if (itemListResponse.getData() != null) {
                    final List a = itemListResponse.getData();
                    final ItemListAdapter o = new ItemListAdapter();
                    o.items = a;
                    final DeviceDetailFragment fragment = this.owner;
                    fragment.h();
                    // Each reply builds a new layout manager and adapter, replacing whatever the
                    // list held before.
                    final LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                    ((RecyclerView) fragment.M.findViewById(2131362103)).setLayoutManager(manager);
                    ((RecyclerView) fragment.M.findViewById(2131362103)).setAdapter(o);
                    o.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public void onError(final String s) {
        switch (this.kind) {
            // Kinds other than 0, 1 and 2 ignore errors without touching the loader or the views.
            default: {
                return;
            }
            case 0: {
                final DeviceDetailFragment o = this.owner;
                o.loader.dismiss();
                o.activity.showToast(s);
                return;
            }
            case 1: {
                final DeviceDetailFragment deviceDetailFragment = owner;
                deviceDetailFragment.loader.dismiss();
                ((SwipeRefreshLayout) deviceDetailFragment.M.findViewById(2131362437)).setRefreshing(false);
                deviceDetailFragment.activity.showToast(s);
                return;
            }
            case 2: {
                final DeviceDetailFragment deviceDetailFragment2 = owner;
                deviceDetailFragment2.loader.dismiss();
                ((SwipeRefreshLayout) deviceDetailFragment2.M.findViewById(2131362437)).setRefreshing(false);
                deviceDetailFragment2.activity.showToast(s);
                return;
            }
        }
    }
}
