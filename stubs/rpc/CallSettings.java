// Stand-in for gRPC's CallOptions (gRPC is not served) under the name app.dispatch uses: an immutable option map.
package rpc;

import java.util.HashMap;
import java.util.Map;

public class CallSettings {
    public final Map<Object, Object> options = new HashMap<>();

    public CallSettings withOption(Object key, Object value) {
        CallSettings copy = new CallSettings();
        copy.options.putAll(options);
        copy.options.put(key, value);
        return copy;
    }
}
