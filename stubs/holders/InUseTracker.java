// Stand-in for gRPC's InUseStateAggregator (gRPC is not served) under the name
// app.dispatch.DispatchTask and the ChannelCore stand-in use: the set of objects in use.
package holders;

import java.util.HashSet;
import java.util.Set;

public class InUseTracker {
    public final Set<Object> inUseObjects = new HashSet<>();

    public void update(Object object, boolean inUse) {
        if (inUse) {
            inUseObjects.add(object);
        } else {
            inUseObjects.remove(object);
        }
    }
}
