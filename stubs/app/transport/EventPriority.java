// Stand-in for datatransport's Priority as app.misc.ActionHandler uses it.
package app.transport;

public enum EventPriority {
    DEFAULT
}
