// Stand-in for Guava's BaseEncoding (Guava is not on the app's class path) under the name
// app.versions.TaggedHolder calls: lower-case hex and URL-safe Base64.
package app.encoding;

import java.util.Base64;

public final class Encodings {
    public static final Encodings HEX = new Encodings(true);
    public static final Encodings URL_SAFE = new Encodings(false);
    public final boolean hex;

    private Encodings(boolean hex) {
        this.hex = hex;
    }

    public Encodings lowerCase() {
        return this;
    }

    public String encode(byte[] bytes) {
        if (!hex) {
            return Base64.getUrlEncoder().encodeToString(bytes);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
