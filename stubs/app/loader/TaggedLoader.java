// Stand-in for Glide's caching model loader (kind-switched) that app.versions.TaggedHolder kind 2
// builds around its ModelCache.
package app.loader;

import com.bumptech.glide.load.model.ModelCache;

public class TaggedLoader implements Loader {
    public final int kind;
    public final ModelCache modelCache;

    public TaggedLoader(int kind, ModelCache modelCache) {
        this.kind = kind;
        this.modelCache = modelCache;
    }
}
