/*
 * Handles expanding and collapsing a search menu item for one of four list fragments. Kind picks
 * the fragment, which is reached by casting the stored owner. Expanding is always allowed.
 * Collapsing clears the fragment's query, empties the search box without submitting it, hides the
 * keyboard and reloads the list, so closing search returns to the unfiltered results.
 */
package app.ui3;

import android.view.MenuItem;

import app.clicks.BaseActivity;

public final class ActionExpandListener implements MenuItem.OnActionExpandListener {
    public final BaseFragment owner;
    public final int kind;

    public ActionExpandListener(BaseFragment itemListFragment, int kind) {
        this.kind = kind;
        this.owner = itemListFragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Every kind returns true, which lets the action view expand.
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
        // Kind picks the cast of owner: 0 is ItemListFragment, 1 is SearchFragment, 2 is
        // SearchFragment2, and any other value is ResultsFragment. An owner of a different type
        // throws ClassCastException on collapse.
        switch (kind) {
            case 0:
                ItemListFragment itemListFragment = (ItemListFragment) this.owner;
                // The query field is cleared before setQuery so the reload below uses an empty
                // query. Passing false keeps the search view from submitting the text a second
                // time.
                itemListFragment.query = "";
                itemListFragment.searchView.setQuery(itemListFragment.query, false);
                BaseActivity.hideKeyboard(itemListFragment.getActivity(), itemListFragment.getView());
                itemListFragment.fetchItems();
                return true;
            case 1:
                SearchFragment searchFragment = (SearchFragment) this.owner;
                searchFragment.query = "";
                searchFragment.searchView.setQuery(searchFragment.query, false);
                BaseActivity.hideKeyboard(searchFragment.getActivity(), searchFragment.getView());
                searchFragment.fetchItems();
                return true;
            case 2:
                SearchFragment2 searchFragment2 = (SearchFragment2) this.owner;
                searchFragment2.searchQuery = "";
                searchFragment2.searchView.setQuery(searchFragment2.searchQuery, false);
                BaseActivity.hideKeyboard(searchFragment2.getActivity(), searchFragment2.getView());
                searchFragment2.loadSearchResults();
                return true;
            default:
                ResultsFragment resultsFragment = (ResultsFragment) this.owner;
                resultsFragment.query = "";
                resultsFragment.searchView.setQuery(resultsFragment.query, false);
                BaseActivity.hideKeyboard(resultsFragment.getActivity(), resultsFragment.getView());
                resultsFragment.loadPage();
                return true;
        }
    }
}
