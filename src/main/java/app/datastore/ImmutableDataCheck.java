/*
 * A StoreState pairing a value with a hash given at construction. verifyUnchanged throws
 * IllegalStateException when the value's current hashCode differs from that hash; a null value
 * counts as 0.
 */
package app.datastore;

public final class ImmutableDataCheck extends StoreState {
    public final int hash;
    public final Object value;

    public ImmutableDataCheck(int hash, Object value) {
        this.value = value;
        this.hash = hash;
    }

    public final void verifyUnchanged() {
        int currentHash;
        boolean mutated;
        Object obj = this.value;
        if (obj != null) {
            currentHash = obj.hashCode();
        } else {
            currentHash = 0;
        }
        // For a List built as [1] and stored with hash 32, adding 2 makes hashCode 31*32+2 = 994,
        // so this throws.
        if (currentHash != this.hash) {
            mutated = true;
        } else {
            mutated = false;
        }
        if (mutated) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
