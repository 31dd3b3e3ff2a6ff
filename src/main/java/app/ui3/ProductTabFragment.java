/*
 * Hosts three pages in a ViewPager with matching tabs: a ResultsFragment given the product type
 * and status from this fragment's arguments, a CustomerListFragment with no arguments, and a
 * SearchFragment given only the product type. Each tab gets a custom view whose title comes from
 * the adapter's titles array. After setup a DispatchTask coded 29 is posted to the tab layout and
 * page changes go to a PageChangeListener. Back steps one tab to the left, search to customers to
 * results; on the results tab it restarts the activity when a ProductFormFragment entry is on the
 * back stack, and otherwise forwards back to the results fragment.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.galvavio.finlock.R;
import com.google.android.material.tabs.TabLayout;

import app.dispatch.DispatchTask;

public class ProductTabFragment extends BaseFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View emptyView;
    public int tabIndex;
    public Bundle savedArguments;
    /**
     * Stays 0 when the fragment has no arguments or the key is absent, since Bundle.getInt
     * defaults to 0.
     */
    public int productType;
    public int status;

    @Override
    public final void onViewCreated(View view) {
        savedArguments = getArguments();

        // get product type and status from the fragment arguments
        if (savedArguments != null) {
            productType = savedArguments.getInt("PRODUCT_TYPE");
            status = savedArguments.getInt("STATUS");
        }

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        emptyView = view.findViewById(R.id.emptyView);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The order of adds sets the page order that handleBack relies on: 0 results, 1 customers,
        // 2 search.
        ReportTabsAdapter adapter = new ReportTabsAdapter(this, getChildFragmentManager());
        androidx.fragment.app.Fragment resultsFragment = new ResultsFragment();
        Bundle resultsArguments = new Bundle();
        resultsArguments.putInt("PRODUCT_TYPE", productType);
        resultsArguments.putInt("STATUS", status);
        resultsFragment.setArguments(resultsArguments);
        adapter.fragments.add(resultsFragment);
        adapter.fragments.add(new CustomerListFragment());
        androidx.fragment.app.Fragment searchFragment = new SearchFragment();
        Bundle searchArguments = new Bundle();
        searchArguments.putInt("PRODUCT_TYPE", productType);
        // Only the product type is passed here; the search page does not receive the status.
        searchFragment.setArguments(searchArguments);
        adapter.fragments.add(searchFragment);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // customized tabs
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflated without a parent, so the tab's custom view gets default layout parameters.
            View customTab = LayoutInflater.from(adapter.parent.getActivity())
                    .inflate(R.layout.item_report_tab, null);
            AppCompatTextView tabTitle = (AppCompatTextView) customTab.findViewById(R.id.tabTitle);
            tabTitle.setText(adapter.titles[i]);
            // attach the custom view and refresh the tab's view if it exists
            tab.setCustomView(customTab);
            TabLayout.TabView tabView = tab.view;
            if (tabView != null) {
                // Makes an already created tab view measure again for its new custom content.
                tabView.requestLayout();
            }
        }

        tabLayout.post(new DispatchTask(29, this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 1));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public final void handleBack() {
        if (viewPager.getCurrentItem() == 2) { // Search tab index
            viewPager.setCurrentItem(1); // Customers tab index
        } else if (viewPager.getCurrentItem() == 1) { // Customers tab index
            viewPager.setCurrentItem(0); // Results tab index
        } else if (viewPager.getCurrentItem() == 0) {
            androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // restart the activity when the product form is on the back stack
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                String name = fragmentManager.getBackStackEntryAt(i).getName();
                if (name != null &&
                        name.equals(ProductFormFragment.class.getName())) {
                    activity.finish();
                    // Zero transitions around finish and start make the restart look instant, with
                    // no exit or enter animation.
                    activity.overridePendingTransition(0, 0);
                    activity.startActivity(activity.getIntent());
                    activity.overridePendingTransition(0, 0);
                    return;
                }
            }
            // The pager's adapter is cast back to ReportTabsAdapter, the type set in
            // onViewCreated.
            ReportTabsAdapter adapter = (ReportTabsAdapter)
                    viewPager.getAdapter();
            // Page 0 must be a BaseFragment, or the cast fails; its own handleBack then decides
            // what back does.
            BaseFragment resultsFragment = (BaseFragment) adapter
                    .instantiateItem(viewPager, 0);
            resultsFragment.handleBack();
        } else {
            // Reached only when the current page is outside 0 to 2; the fragment in layFrame goes
            // to the activity's delayed dialog helper.
            androidx.fragment.app.Fragment dashboardFragment = getActivity()
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.layFrame);
            activity.showDialogFragmentDelayed(dashboardFragment);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_product_tab, container,
                false);
    }
}
