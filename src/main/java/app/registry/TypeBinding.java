package app.registry;

import app.decode.Decoder;

/**
 * Links a raw type and a target type to the Decoder that converts between them.
 */
public final class TypeBinding {
    public final Class rawType;
    public final Class targetType;
    public final Decoder factory;

    public TypeBinding(Class rawType, Class targetType, Decoder factory) {
        this.rawType = rawType;
        this.targetType = targetType;
        this.factory = factory;
    }
}
