/*
 * Exposes one shared static array holding a single element built with this class as its argument.
 */
package app.sessions;

public final class SerializersHolder {
    public static final F5.c[] serializers = {new A5.l_2(SerializersHolder.class)};
}
