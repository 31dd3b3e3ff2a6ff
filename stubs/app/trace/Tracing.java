// Stand-in for PerfMark (not served) under the name app.versions.TaggedHolder calls.
package app.trace;

public final class Tracing {
    public static final Object TRACER = new Object();

    public static void begin() {
    }
}
