// Stand-in for Glide's VideoDecoder.MediaInitializer under the renamed name compat.CompatHelper implements.
package E0;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface H_2 {
    void s(MediaExtractor extractor, Object data) throws IOException;

    void m(MediaMetadataRetriever retriever, Object data);
}
