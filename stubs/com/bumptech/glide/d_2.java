// Stand-in for Guava's Preconditions (R8-merged under this renamed name; Guava is not on the app's
// class path) as app.dispatch.AuthorityChannel and app.versions.TaggedHolder call it
// (j = checkNotNull, n = checkState).
package com.bumptech.glide;

public final class d_2 {
    public static Object j(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static void n(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
