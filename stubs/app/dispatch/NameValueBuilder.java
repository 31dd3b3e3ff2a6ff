// Stand-in for OkHttp's Headers.Builder under the name app.versions.TaggedHolder reads
// (entries = namesAndValues).
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

public class NameValueBuilder {
    public final List<String> entries = new ArrayList<>();
}
