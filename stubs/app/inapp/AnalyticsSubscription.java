// Stand-in for Firebase In-App Messaging's analytics subscription under the name
// app.versions.TaggedHolder.subscribe fills (connector = AnalyticsConnector, handle = its
// registration handle).
package app.inapp;

import app.events.TaggedListener;

public class AnalyticsSubscription {
    public Object handle;
    public Connector connector;

    public interface Connector {
        Object register(String origin, TaggedListener listener);
    }
}
