// Stand-in for gRPC's Metadata (gRPC is not served) under the name app.versions.TaggedHolder uses.
package app.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

public class Headers {
    public static final Codec ASCII_CODEC = new Codec(0);
    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(HeaderKey key, String value) {
        values.put(key.name, value);
    }
}
