/*
 * Turns the search key on the keyboard into a reload of one of four list fragments. For any other
 * kind, it resubmits a SearchView's current text. The target is stored as Object and cast
 * according to kind, so the kind number and the object passed in must match.
 */
package app.ui3;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.clicks.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionListener(int kind, Object itemListFragment) {
        this.kind = kind;
        this.target = itemListFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (kind) {
            case 0:
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Other actions are still consumed by
                // returning true but do nothing.
                if (actionId == 3) {
                    ItemListFragment itemListFragment = (ItemListFragment) this.target;
                    // The typed text is copied into the fragment's query before fetchItems, which
                    // reads that field, so the request uses the new text.
                    itemListFragment.query = itemListFragment.searchView.getQuery().toString();
                    BaseActivity.hideKeyboard(itemListFragment.getActivity(), itemListFragment.getView());
                    itemListFragment.fetchItems();
                }
                return true;
            case 1:
                if (actionId == 3) {
                    SearchFragment searchFragment = (SearchFragment) this.target;
                    searchFragment.query = searchFragment.searchView.getQuery().toString();
                    BaseActivity.hideKeyboard(searchFragment.getActivity(), searchFragment.getView());
                    searchFragment.fetchItems();
                }
                return true;
            case 2:
                if (actionId == 3) {
                    SearchFragment2 searchFragment2 = (SearchFragment2) this.target;
                    searchFragment2.searchQuery = searchFragment2.searchView.getQuery().toString();
                    BaseActivity.hideKeyboard(searchFragment2.getActivity(), searchFragment2.getView());
                    searchFragment2.loadSearchResults();
                }
                return true;
            case 3:
                if (actionId == 3) {
                    ResultsFragment resultsFragment = (ResultsFragment) this.target;
                    resultsFragment.query = resultsFragment.searchView.getQuery().toString();
                    BaseActivity.hideKeyboard(resultsFragment.getActivity(), resultsFragment.getView());
                    resultsFragment.loadPage();
                }
                return true;
            default:
                ((SearchView) this.target).setQuery(((SearchView) this.target).getQuery(), true);
                return true;
        }
    }
}
