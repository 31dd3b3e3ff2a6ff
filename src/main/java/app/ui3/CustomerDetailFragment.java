/*
 * Shows one customer's record as swipeable tabs. initViews reads the record from the "DATA"
 * argument and passes it in a fresh "DATA" bundle to a Device, an optional Reminder and an
 * Agreement fragment. It binds them through DeviceTabsAdapter to the ViewPager and TabLayout. A
 * PageChangeListener of type 0 slides the container view as pages scroll, and handleBack steps
 * back through the pages before handing the screen's current fragment to the activity.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.dispatch.DispatchTask;
import app.customer.CustomerRecord;
import com.galvavio.finlock.R;

public class CustomerDetailFragment extends BaseFragment {

    public TabLayout tabLayout;
    public View container;
    public ViewPager viewPager;
    public CustomerRecord customer;
    /**
     * Multiplier for the container's left margin in PageChangeListener type 0, where margin =
     * (position + offset) * tabIndex; this class never assigns it.
     */
    public int tabIndex;

    @Override
    public final void handleBack() {
        // Back moves one page left (2 to 1, 1 to 0). From page 0 the first tab's fragment runs its
        // own handleBack, then the fragment in R.id.container goes to the activity. With the
        // Reminder tab left out there are only two pages, so index 2 does not occur.
        if (viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(1);
        } else if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            if (viewPager.getCurrentItem() == 0) {
                DeviceTabsAdapter adapter = (DeviceTabsAdapter) viewPager.getAdapter();
                ((BaseFragment) adapter.instantiateItem(viewPager, 0)).handleBack();
            }
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
            activity.showDialogFragmentDelayed(fragment);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem actionSearch = menu.findItem(2131361870);
        MenuItem actionFilter = menu.findItem(2131361863);
        MenuItem actionAlert = menu.findItem(2131361871);
        // Items are hidden only when all three are found; if any one is missing, none of them is
        // touched.
        if (actionSearch != null && actionFilter != null && actionAlert != null) {
            actionSearch.setVisible(false);
            actionFilter.setVisible(false);
            actionAlert.setVisible(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558487, container, false);
    }


    @Override
    public final void initViews(View view) {
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            customer = (CustomerRecord) arguments.getSerializable("DATA");
        }
        tabLayout = view.findViewById(2131362438);
        container = view.findViewById(2131362169);
        viewPager = view.findViewById(2131362571);

        DeviceTabsAdapter adapter = new DeviceTabsAdapter(this, getChildFragmentManager());

        DeviceDetailFragment fragment = new DeviceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", customer);
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "Device");


        // The Reminder tab is added for every status except 4 and 1, so the pager holds either
        // three pages (Device, Reminder, Agreement) or two (Device, Agreement).
        if (customer.getStatus() != 4 && customer.getStatus() != 1) {
            CustomerRecord record = customer;
            ReminderFragment reminderFragment = new ReminderFragment();
            Bundle reminderBundle = new Bundle();
            reminderBundle.putSerializable("DATA", record);
            reminderFragment.setArguments(reminderBundle);
            adapter.addFragment(reminderFragment, "Reminder");
        }
        CustomerRecord customer2 = customer;
        DocumentFragment documentFragment = new DocumentFragment();
        Bundle documentBundle = new Bundle();
        documentBundle.putSerializable("DATA", customer2);
        documentFragment.setArguments(documentBundle);
        adapter.addFragment(documentFragment, "Agreement");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager made one tab per adapter page, so index i matches adapter.titles;
        // each tab shows that upper-cased title, e.g. "Agreement" appears as "AGREEMENT".
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view2 = LayoutInflater.from(adapter.parent.h()).inflate(2131558454, null);
            ((AppCompatTextView) view2.findViewById(2131362441)).setText((CharSequence) adapter.titles.get(i));
            tab.setCustomView(view2);

            TabLayout.TabView tabView = tab.view;
            // requestLayout makes the tab re-measure with its new custom view; the tab's view
            // field can be null, hence the check.
            if (tabView != null) {
                tabView.requestLayout();
            }

        }
        // The posted task runs later on the UI thread rather than inside initViews, and the
        // listener keeps the container's margin in step with scrolling.
        tabLayout.post(new DispatchTask(28, this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));
    }
}
