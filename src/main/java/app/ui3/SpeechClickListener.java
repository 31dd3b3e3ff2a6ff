/*
 * A throttled click listener for ResultsFragment's search bar. Mode 0 starts voice recognition
 * with a free-form model, the default locale and a prompt. Any other mode empties the query and
 * the search view text, hides the keyboard and reloads the page.
 */
package app.ui3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import app.clicks.BaseActivity;
import app.ui2.ThrottledClickListener;

import java.util.Locale;

public final class SpeechClickListener extends ThrottledClickListener {
	
	public final int mode;
    public final ResultsFragment fragment;

    public SpeechClickListener(ResultsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onThrottledClick(View v) {
        switch (mode) {
            case 0:
                ResultsFragment resultsFragment = fragment;
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try saying something");

                try {
                    // The result comes back to the fragment's onActivityResult under its
                    // requestCode.
                    resultsFragment.startActivityForResult(intent, resultsFragment.requestCode);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
				break;
            default:
                ResultsFragment ltFragment = fragment;
				// The query is emptied before loadPage so the reload runs with an empty query.
				ltFragment.query = "";
                ltFragment.searchView.setQuery("", false);
                BaseActivity.hideKeyboard(ltFragment.h(), ltFragment.M);
                ltFragment.loadPage();
				break;
        }
    }
}
