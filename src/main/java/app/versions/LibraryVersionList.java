/*
 * Builds a space-separated "name/version" line from a fixed set of libraries, and can append a
 * second group that is read live from a shared holder's set.
 */
package app.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionString;
    public final TaggedHolder versions;

    public LibraryVersionList(Set<LibraryVersion> set, TaggedHolder holder) {
        this.versionString = formatLibraries(set);
        this.versions = holder;
    }

    /**
     * Each entry becomes name/version, with a space only between entries: {a/1, b/2} gives "a/1
     * b/2" in the set's iteration order, and an empty set gives an empty string.
     */
    public static String formatLibraries(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.libraryName);
            sb.append('/');
            sb.append(next.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersionDescription() {
        Set unmodifiableSet;
        TaggedHolder holder = this.versions;
        synchronized (holder.value) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) holder.value);
        }
        if (unmodifiableSet.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionString);
        sb.append(' ');
        TaggedHolder sameHolder = this.versions;
        // The shared set is copied while holding its own monitor, so the formatting below works on
        // a snapshot while other code may keep changing the original.
        synchronized (sameHolder.value) {
            unmodifiableSet = new HashSet((HashSet) sameHolder.value);
        }
        sb.append(formatLibraries(unmodifiableSet));
        return sb.toString();
    }
}
