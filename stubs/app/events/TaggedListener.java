// Stand-in for Firebase's AnalyticsConnectorListener (kind-switched) under the name
// app.versions.TaggedHolder registers.
package app.events;

public class TaggedListener {
    public final int kind;

    public TaggedListener(int kind) {
        this.kind = kind;
    }
}
