/*
 * Pager adapter whose fragments and titles lists are filled directly by the caller, as
 * TransferFragment does. The two lists must be added to in step, since getPageTitle(i) reads
 * titles at the same index that getItem(i) reads fragments.
 */
package app.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class FragmentTabsAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments;
    public final ArrayList titles;

    public FragmentTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 0);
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
}
