// Stand-in for Gson's UnsafeAllocator as app.misc.ActionHandler calls it: allocate = newInstance.
package app.construct;

import com.google.gson.internal.UnsafeAllocator;

public final class Allocator {
    public static final Allocator INSTANCE = new Allocator();

    public Object allocate(Class<?> clazz) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(clazz);
    }
}
