// Stand-in for datatransport's TransportFactory as app.misc.ActionHandler names it.
package app.transport;

public interface TransportSource {
}
