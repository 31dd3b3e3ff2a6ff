package app.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.O_2;

import java.util.ArrayList;

/**
 * Titles are fixed at three entries, so a fourth fragment makes d throw
 * ArrayIndexOutOfBoundsException.
 */
public final class ReportTabsAdapter extends O_2 {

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
    public final int c() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence d(int i) {
        return titles[i];
    }

    @Override
    public final Fragment i(int i) {
        Object fragment = fragments.get(i);
        return (Fragment) fragment;
    }
}
