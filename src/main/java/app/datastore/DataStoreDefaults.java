/*
 * Holds one shared O1.g, created once when this class loads.
 */
package app.datastore;

public abstract class DataStoreDefaults {
    public static final O1.g DEFAULT_HANDLER = new O1.g(9);
}
