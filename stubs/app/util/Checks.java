// Stand-in for Dagger's Preconditions (not served) under the name app.versions.TaggedHolder calls.
package app.util;

public final class Checks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
