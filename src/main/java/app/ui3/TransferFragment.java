/*
 * Transfer screen whose tabs depend on the user's role. Its options menu has an alert item that
 * opens a dialog listing pending entries. Back returns from the second tab to the first before
 * handing the container's fragment to the activity. As the pager scrolls, PageChangeListener type
 * 2 moves the container view by selectedTab per page.
 */
package app.ui3;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvavio.finlock.R;
import com.google.android.material.tabs.TabLayout;

import app.adapter.SettingsAdapter;
import app.clicks.BaseActivity;
import app.clicks.DismissClickListener;
import app.ui.MultiHolder;
import app.prefs.Prefs;

public class TransferFragment extends BaseFragment {

    public TabLayout tabLayout;
    public View container;
    public ViewPager viewPager;
    /**
     * Pixel step per page for the container's left margin in PageChangeListener type 2; this class
     * never assigns it.
     */
    public int selectedTab;

    @Override
    public final void handleBack() {
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
            activity.showDialogFragmentDelayed(fragment);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        // Clearing first drops items added earlier in the same menu pass, so the menu holds this
        // resource's items from here on.
        menu.clear();
        inflater.inflate(2131689472, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem actionSearch = menu.findItem(2131361870);
        MenuItem actionFilter = menu.findItem(2131361863);
        MenuItem actionAlert = menu.findItem(2131361871);
        // Search and filter are hidden and the alert item is shown, but only when all three exist
        // in the menu.
        if (actionSearch != null && actionFilter != null && actionAlert != null) {
            actionSearch.setVisible(false);
            actionFilter.setVisible(false);
            actionAlert.setVisible(true);
        }
    }

    @Override
    public final void handleOptionsItem(MenuItem item) {
        // Other item ids get no action here.
        if (item.getItemId() == 2131361871) {
            final Dialog dialog = new Dialog(h(), 2132017451);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(h().getResources().getColor(2131099706)));
            dialog.setContentView(2131558475);
            // Not cancelable, so back presses and outside taps leave it open; the close view wired
            // below dismisses it.
            dialog.setCancelable(false);
            dialog.show();


            RecyclerView recyclerView = dialog.findViewById(2131362360);
            h();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The adapter is built from the static BaseActivity.pendingList, so the dialog shows
            // what that list holds when it opens.
            SettingsAdapter adapter = new SettingsAdapter(BaseActivity.pendingList, 6);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Item callbacks go to a MultiHolder holding this fragment and the dialog.
            adapter.host = new MultiHolder(this, 25, dialog);

            dialog.findViewById(2131362463).setOnClickListener(new DismissClickListener(dialog, 11));


        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558498, container, false);
    }


    @Override
    public final void onViewCreated(View view) {
        tabLayout = view.findViewById(2131362438);
        container = view.findViewById(2131362169);
        viewPager = view.findViewById(2131362571);
        setHasOptionsMenu(true);


        FragmentTabsAdapter adapter = new FragmentTabsAdapter(getChildFragmentManager());

        // Role 4 gets a single Receive tab with one view hidden. Roles 2 and 3 get Send then
        // Receive, with that view shown. Any other role leaves the adapter empty, so no tabs
        // appear.
        if (Prefs.getUser().getRole() == 4) {
            view.findViewById(2131362439).setVisibility(View.GONE);
            adapter.fragments.add(new ReceiveFragment());
            adapter.titles.add("Receive");
        }
        if (Prefs.getUser().getRole() == 3 || Prefs.getUser().getRole() == 2) {
            view.findViewById(2131362439).setVisibility(View.VISIBLE);
            adapter.fragments.add(new CustomerListFragment2());
            adapter.titles.add("Send");
            adapter.fragments.add(new ReceiveFragment());
            adapter.titles.add("Receive");
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


        // The posted task runs later on the UI thread, after view setup returns.
        tabLayout.post(new TaskRunner(8, this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 2));
    }
}
