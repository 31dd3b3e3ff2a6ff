// Stand-in for gRPC's Metadata.Key (gRPC is not served) under the name app.versions.TaggedHolder
// uses: header names are kept in lower case.
package app.rpc;

import java.util.Locale;

public class HeaderKey {
    public final String name;
    public final Codec codec;

    public HeaderKey(String name, Codec codec) {
        this.name = name.toLowerCase(Locale.ROOT);
        this.codec = codec;
    }
}
