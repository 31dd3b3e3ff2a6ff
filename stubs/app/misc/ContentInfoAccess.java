// Stand-in for androidx.core ContentInfoCompat.Compat under the name app.versions.TaggedHolder
// implements.
package app.misc;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
