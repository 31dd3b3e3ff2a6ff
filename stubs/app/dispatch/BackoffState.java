// Stand-in for gRPC's AtomicBackoff.State (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

public class BackoffState {
    public long savedValue;
    public Object owner;
}
