// Stand-in for datatransport's Event: payload, priority and product data.
package app.transport;

public final class LoggedEvent {
    public final Object payload;
    public final EventPriority priority;
    public final Object productData;

    public LoggedEvent(Object payload, EventPriority priority, Object productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
