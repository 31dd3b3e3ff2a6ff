// Stand-in for gRPC's OkHttpClientStream (gRPC is not served) under the name
// app.versions.TaggedHolder.sendRequest reads.
package app.transport;

public class ClientStream {
    public Method method = new Method();
    public boolean useGet;
    public final State state = new State();

    /** MethodDescriptor as read here. */
    public static class Method {
        public String name;
    }

    /** The stream's TransportState as read here. */
    public static class State {
        public final Object lock = new Object();
    }
}
