/*
 * Holds a per-instance ArrayMap cache and AtomicReference slot, along with one static Glide
 * LoadPath shared by every instance.
 */
package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class ConverterRegistry {
    public static final LoadPath defaultInstance;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference holder = new AtomicReference();

    static {
        List list = Collections.emptyList();
        // The path is typed on Object throughout and has a single DecodePath with no decoders,
        // using a UnitTranscoder.
        DecodePath decodeRoute = new DecodePath(Object.class, Object.class, Object.class, list, new UnitTranscoder(), null);
        Class<Object> class_ = Object.class;
        defaultInstance = new LoadPath(class_, class_, class_, Collections.singletonList(decodeRoute), null);
    }
}
