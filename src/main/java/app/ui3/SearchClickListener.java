/*
 * Handles the two buttons inside the search view: action 0 starts voice input, and any other
 * action clears the search. Clearing resets the query, empties the box without submitting, hides
 * the keyboard and reloads the first page with no filter.
 */
package app.ui3;

import android.view.View;

import app.clicks.BaseActivity;
import app.ui2.ThrottledClickListener;

public final class SearchClickListener extends ThrottledClickListener {

    public final SearchFragment fragment;
    public final int action;

    public SearchClickListener(final SearchFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(final View v) {
        switch (action) {
            case 0:
                fragment.promptSpeechInput();
                break;

            default:
                fragment.query = "";
                // Passing false keeps the SearchView from submitting the empty query; the reload
                // is started explicitly below.
                fragment.searchView.setQuery("", false);
                BaseActivity.hideKeyboard(fragment.getHostActivity(), fragment.getView());
                fragment.fetchItems();
                break;
        }
    }
}
