// Stand-in for gRPC Metadata.Key's valid-characters table (gRPC is not served) under the name
// app.versions.TaggedHolder uses: lower-case letters, digits, '-', '_' and '.'.
package app.rpc;

import java.util.BitSet;

public final class AsciiTable {
    public static final BitSet VALID_CHARS = new BitSet(127);

    static {
        VALID_CHARS.set('-');
        VALID_CHARS.set('_');
        VALID_CHARS.set('.');
        VALID_CHARS.set('0', '9' + 1);
        VALID_CHARS.set('a', 'z' + 1);
    }
}
