// Stand-in for Play services' ConnectionResult as app.misc.ActionHandler reads it (0 = SUCCESS).
package app.connection;

public class ConnectionOutcome {
    public final int errorCode;

    public ConnectionOutcome(int errorCode) {
        this.errorCode = errorCode;
    }
}
