// Stand-in for GMS GoogleApiManager's client connection under the name app.dispatch.DispatchTask
// uses.
package services;

public class ClientConnection {
    public client.ServiceClient client;
    public boolean connected;

    public void onConnected() {
        connected = true;
    }
}
