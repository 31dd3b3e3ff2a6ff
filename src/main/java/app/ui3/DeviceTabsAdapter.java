/*
 * Pager adapter for CustomerDetailFragment's tabs that keeps fragments and titles in two parallel
 * lists filled through addFragment. Behavior 1 lets only the current page's fragment reach the
 * resumed state.
 */
package app.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class DeviceTabsAdapter extends FragmentPagerAdapter {

    /**
     * Read by CustomerDetailFragment to reach the host activity when inflating tab views.
     */
    public final CustomerDetailFragment parent;
    public final ArrayList fragments;
    public final ArrayList titles;

    public DeviceTabsAdapter(CustomerDetailFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager, 1);
        parent = fragment;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return (CharSequence) titles.get(i);
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

    public final void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        // Both lists grow together, so index i pairs a page with its title; the title is
        // upper-cased using the default locale.
        titles.add(title.toUpperCase());
    }
}
