// Stand-in for Firebase In-App Messaging's analytics-events subscriber interface under the name
// app.versions.TaggedHolder implements.
package app.analytics;

import java.util.List;

public interface AnalyticsSubscriber {
    void subscribe();

    void handleList(List list);
}
