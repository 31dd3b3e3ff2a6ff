// Stand-in for Retrofit's Converter (response side) as app.ui3.CallbackBridge implements and calls it
// (mapNullable = convert).
package app.converters;

public interface ResponseConverter {
    Object mapNullable(Object value);
}
