package app.ui3;

import android.view.MenuItem;

import app.keyboard.KeyboardUtils;

/**
 * kind picks the owner type: 0 ItemListFragment, 1 SearchFragment, 2 SearchFragment2, anything
 * else ResultsFragment. A mismatched owner fails the cast with ClassCastException.
 */
public final class ActionExpandListener implements MenuItem.OnActionExpandListener {
    public final BaseFragment owner;
    public final int kind;

    public ActionExpandListener(BaseFragment itemListFragment, int kind) {
        this.kind = kind;
        this.owner = itemListFragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Every kind lets the search view expand.
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        switch (kind) {
            case 0:
                // Collapsing clears the query, empties the box, hides the keyboard and reloads the
                // unfiltered list. Returning true lets the collapse go ahead.
                ItemListFragment itemListFragment = (ItemListFragment) this.owner;
                itemListFragment.query = "";
                itemListFragment.searchView.t(itemListFragment.query);
                KeyboardUtils.hideKeyboard(itemListFragment.h(), itemListFragment.M);
                itemListFragment.fetchItems();
                return true;
            case 1:
                SearchFragment searchFragment = (SearchFragment) this.owner;
                searchFragment.query = "";
                searchFragment.searchView.t(searchFragment.query);
                KeyboardUtils.hideKeyboard(searchFragment.h(), searchFragment.M);
                searchFragment.fetchItems();
                return true;
            case 2:
                SearchFragment2 searchFragment2 = (SearchFragment2) this.owner;
                searchFragment2.searchQuery = "";
                searchFragment2.searchView.t(searchFragment2.searchQuery);
                KeyboardUtils.hideKeyboard(searchFragment2.h(), searchFragment2.M);
                searchFragment2.loadSearchResults();
                return true;
            default:
                ResultsFragment resultsFragment = (ResultsFragment) this.owner;
                resultsFragment.query = "";
                resultsFragment.searchView.t(resultsFragment.query);
                KeyboardUtils.hideKeyboard(resultsFragment.h(), resultsFragment.M);
                resultsFragment.loadPage();
                return true;
        }
    }
}
