package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.collections.IndexedMap;
import app.engine.DecodeRoute;
import app.engine.LoadRoute;
import app.transcode.PassThroughTranscoder;

public final class ConverterRegistry {
    /**
     * Fallback route that maps Object to Object through a single pass-through decode route.
     */
    public static final LoadRoute defaultInstance;
    public final IndexedMap cache = new IndexedMap();
    public final AtomicReference holder = new AtomicReference();

    static {
        List list = Collections.emptyList();
        // Type-0 pass-through transcoder with an empty list and no pool.
        DecodeRoute decodeRoute = new DecodeRoute(Object.class, Object.class, Object.class, list, new PassThroughTranscoder(0), null);
        Class<Object> class_ = Object.class;
        defaultInstance = new LoadRoute(class_, class_, class_, Collections.singletonList(decodeRoute), null);
    }
}
