// Stand-in for emoji2's EmojiTextViewHelper internal helper (emoji2 is not served): holds the
// TextView.
package app.text;

import android.widget.TextView;

public final class TextHelper {
    public final TextView textView;

    public TextHelper(TextView textView) {
        this.textView = textView;
    }
}
