// Stand-in for gRPC's DelayedClientTransport (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

public class DelayedTransport {
    public Object picker;

    public void reprocess(Object picker) {
        this.picker = picker;
    }
}
