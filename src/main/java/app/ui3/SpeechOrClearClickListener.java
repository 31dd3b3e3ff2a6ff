/*
 * Handles two buttons of SearchFragment2: mode 0 starts speech recognition and any other mode
 * clears the search. Clearing empties the stored query and the search view, hides the keyboard and
 * reloads the results. Speech recognition uses the device locale and reports back to the fragment
 * under its search request code.
 */
package app.ui3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import java.util.Locale;

import app.ui2.ThrottledClickListener;

public final class SpeechOrClearClickListener
        extends ThrottledClickListener {
    public final int mode;
    public final SearchFragment2 owner;

    public SpeechOrClearClickListener(
            SearchFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void onThrottledClick(View v) {
        if (this.mode != 0) {
            owner.searchQuery = "";
            // false sets the text without submitting it; the reload below runs the empty search
            // instead.
            owner.searchView.setQuery("", false);
            owner.activity.hideKeyboard(owner
                    .h(), owner.M);
            owner.loadSearchResults();
            return;
        }
        Intent speechIntent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());
        speechIntent.putExtra(
                RecognizerIntent.EXTRA_PROMPT, "Try saying something");
        try {
            owner.startActivityForResult(
                    speechIntent, owner.searchRequestCode);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }
}
