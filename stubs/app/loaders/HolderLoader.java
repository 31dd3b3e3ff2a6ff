// Stand-in for the Glide model loader that app.versions.TaggedHolder builds around another
// holder.
package app.loaders;

import app.loader.Loader;
import app.versions.TaggedHolder;

public class HolderLoader implements Loader {
    public final TaggedHolder holder;

    public HolderLoader(TaggedHolder holder) {
        this.holder = holder;
    }
}
