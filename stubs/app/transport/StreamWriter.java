// Stand-in for gRPC OkHttp's stream-header writer (gRPC is not served) under the name
// app.versions.TaggedHolder.sendRequest calls: keeps the last headers and path per state.
package app.transport;

import app.rpc.Headers;

public final class StreamWriter {
    public static ClientStream.State lastState;
    public static Headers lastHeaders;
    public static String lastPath;

    public static void writeHeaders(ClientStream.State state, Headers headers, String path) {
        lastState = state;
        lastHeaders = headers;
        lastPath = path;
    }
}
