// Stand-in for the library message gate app.versions.TaggedHolder.sendPendingMessage reads.
package app.display;

import android.os.Handler;

public class MessageGate {
    public final Object lock = new Object();
    public boolean active;
    public Handler handler;
}
