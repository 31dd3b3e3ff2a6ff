// Stand-in for FirebaseApp as app.versions.TaggedHolder kind 10 reads it (ensureAlive =
// checkNotDeleted, context = applicationContext, options.apiKey).
package app.reminders;

import android.content.Context;

public class ReminderSaveListener {
    public Context context;
    public Options options = new Options();
    public boolean deleted;

    public void ensureAlive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** FirebaseOptions as read here. */
    public static class Options {
        public String apiKey;
    }
}
