// Stand-in for androidx.emoji2.text.EmojiSpan (emoji2 is not in the build) for
// compat.CompatHelper.deleteSurroundingEmojis, which only looks such spans up in an Editable.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
