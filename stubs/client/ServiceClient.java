// Stand-in for GMS Api.Client under the name app.dispatch.DispatchTask kind 18 uses.
package client;

public class ServiceClient {
    public String disconnectReason;

    public void disconnect(String reason) {
        disconnectReason = reason;
    }
}
