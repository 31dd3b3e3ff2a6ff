// Stand-in for androidx.core ContentInfoCompat under the name app.versions.TaggedHolder builds.
package app.misc;

import app.versions.TaggedHolder;

public final class ContentInfoHolder {
    public final TaggedHolder compat;

    public ContentInfoHolder(TaggedHolder compat) {
        this.compat = compat;
    }
}
