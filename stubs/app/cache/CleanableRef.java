// Stand-in for Glide's ActiveResources.ResourceWeakReference as app.ui3.TaskRunner's default kind
// takes it off the queue.
package app.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class CleanableRef extends WeakReference<Object> {
    public CleanableRef(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
