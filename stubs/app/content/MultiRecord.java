// Stand-in for androidx.core InputContentInfoCompat.InputContentInfoCompatBaseImpl (kind 21 of a
// merged class): holds the content URI, its description and the link URI.
package app.content;

import android.content.ClipDescription;
import android.net.Uri;

public final class MultiRecord {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public MultiRecord(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
