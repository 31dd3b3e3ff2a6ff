// Stand-in for gRPC's Status (gRPC is not served) under the name app.dispatch uses.
package rpc;

public class CallStatus {
    public static final CallStatus UNAVAILABLE = new CallStatus("UNAVAILABLE", null);
    public final String code;
    public final String description;

    public CallStatus(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }
}
