// Stand-in for datatransport's Encoding (its name, e.g. "json").
package app.transport;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
