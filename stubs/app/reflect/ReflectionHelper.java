// Stand-in for Gson's internal ReflectionHelper as app.misc.ActionHandler calls it:
// describe = constructorToString; platformSupport = its record helper.
package app.reflect;

import java.lang.reflect.Constructor;

import app.support.PlatformSupport;

public final class ReflectionHelper {
    public static final PlatformSupport platformSupport = new PlatformSupport();

    public static String describe(Constructor<?> constructor) {
        return com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor);
    }
}
