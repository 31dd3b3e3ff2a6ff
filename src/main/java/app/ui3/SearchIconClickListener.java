/*
 * Handles taps on the voice and close buttons of ItemListFragment's search view, with kind
 * choosing the behavior. Kind 0 starts speech recognition, whose result comes back through the
 * fragment's onActivityResult. Any other kind clears the query and reloads the list.
 */
package app.ui3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.clicks.BaseActivity;
import app.ui2.ThrottledClickListener;

import java.util.Locale;

public final class SearchIconClickListener extends ThrottledClickListener {
    public final ItemListFragment owner;
    public final int kind;

    public SearchIconClickListener(ItemListFragment itemListFragment, int kind) {
        this.kind = kind;
        this.owner = itemListFragment;
    }

    @Override
    public void onThrottledClick(View view) {
        switch (this.kind) {
            case 0:
                ItemListFragment itemListFragment = this.owner;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                intent.putExtra("android.speech.extra.PROMPT", "Try saying something");
                try {
                    // The fragment's own searchRequestCode is used so that its onActivityResult
                    // picks up the recognized text. When no speech activity is installed, the tap
                    // only logs the exception.
                    itemListFragment.startActivityForResult(intent, itemListFragment.searchRequestCode);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ItemListFragment itemListFragment2 = this.owner;
                // This is the same reset as collapsing the search item: the query is emptied
                // without submitting, the keyboard is hidden and page 1 is reloaded.
                itemListFragment2.query = "";
                itemListFragment2.searchView.setQuery(itemListFragment2.query, false);
                BaseActivity.hideKeyboard(itemListFragment2.getActivity(), itemListFragment2.getView());
                itemListFragment2.fetchItems();
                return;
        }
    }
}
