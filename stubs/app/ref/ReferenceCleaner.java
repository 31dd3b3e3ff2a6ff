// Stand-in for Glide's ActiveResources reference-queue cleaner as app.ui3.TaskRunner's default
// kind uses it: the queue and the clean-up of one collected reference.
package app.ref;

import java.lang.ref.ReferenceQueue;

import app.cache.CleanableRef;

public class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    public void cleanUp(CleanableRef ref) {
        ref.clear();
    }
}
