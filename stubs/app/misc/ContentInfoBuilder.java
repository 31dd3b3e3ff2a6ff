// Stand-in for androidx.core ContentInfoCompat.BuilderCompat under the name
// app.versions.TaggedHolder implements.
package app.misc;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    ContentInfoHolder build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
