// Stand-in for androidx.datastore.preferences.core.MutablePreferences (DataStore is not served)
// under the renamed name app.sessions.SessionsCorruptionHandler uses: empty preferences.
package Y;

public final class b_2 {
    public final boolean startFrozen;

    public b_2(boolean startFrozen) {
        this.startFrozen = startFrozen;
    }
}
