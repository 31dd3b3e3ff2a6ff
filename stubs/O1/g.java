// Stand-in for androidx DataStore's DataMigrationInitializer.Companion under the renamed name
// app/datastore uses (d = runMigrations). No migrations are registered, so the data is returned
// as it is.
package O1;

public final class g {
    public final int kind;

    public g(int kind) {
        this.kind = kind;
    }

    public static Object d(g owner, Object migrations, Object data, r5.d_2 completion) {
        return data;
    }
}
