/*
 * Immutable triple linking a raw class and a target class to a Glide ResourceDecoder, all set once
 * in the constructor.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class TypeBinding {
    public final Class rawType;
    public final Class targetType;
    public final ResourceDecoder factory;

    public TypeBinding(Class rawType, Class targetType, ResourceDecoder factory) {
        this.rawType = rawType;
        this.targetType = targetType;
        this.factory = factory;
    }
}
