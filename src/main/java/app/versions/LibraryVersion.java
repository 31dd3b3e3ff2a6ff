/*
 * Immutable value that pairs a library name with its version string; neither may be null, and
 * equality, hashing and the text form are all built from both fields.
 */
package app.versions;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * The null checks run in field order, so a null name is reported before the version is looked
     * at.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;

    }
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
                return false;
            }
            return z;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the name hash with the 1000003 multiplier, then XORs in the version hash, so equal
        // pairs always hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }
}
