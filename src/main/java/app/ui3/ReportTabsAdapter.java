/*
 * Pager adapter for ProductTabFragment. The caller fills the fragments list, while page titles
 * come from a fixed three-entry array. Behavior 1 resumes only the current page's fragment.
 */
package app.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class ReportTabsAdapter extends FragmentPagerAdapter {

    public final ProductTabFragment parent;
    public final ArrayList fragments;
    public final String[] titles = new String[]{
            "Users", "Next EMI", "High Risk"
    };

    public ReportTabsAdapter(ProductTabFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager, 1);
        this.parent = fragment;
        this.fragments = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Titles are matched by index, so a fourth fragment would ask for titles[3] and throw
        // ArrayIndexOutOfBoundsException.
        return titles[i];
    }

    @Override
    public final Fragment getItem(int i) {
        Object fragment = fragments.get(i);
        return (Fragment) fragment;
    }
}
