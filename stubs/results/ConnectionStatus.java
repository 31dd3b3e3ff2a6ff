// Stand-in for GMS ConnectionResult under the name app.dispatch.DispatchTask kind 19 uses.
package results;

public class ConnectionStatus {
    public final int statusCode;

    public ConnectionStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
