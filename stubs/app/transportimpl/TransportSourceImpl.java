// Stand-in for datatransport's TransportFactoryImpl as app.misc.ActionHandler calls it:
// getChannel = getTransport, whose schedule hands the event over. With no transport backend
// here, the event is only logged and reported scheduled.
package app.transportimpl;

import android.util.Log;

import app.sessions.MultiTransformer;
import app.transport.LoggedEvent;
import app.transport.PayloadEncoding;
import app.transport.TransportSource;

public class TransportSourceImpl implements TransportSource {
    public Channel getChannel(String name, PayloadEncoding encoding, MultiTransformer transformer) {
        return new Channel(name);
    }

    public static final class Channel {
        public final String name;

        Channel(String name) {
            this.name = name;
        }

        public void schedule(LoggedEvent event, NoOpScheduleCallback callback) {
            Log.d("TransportSource", name + ": " + event.payload);
            callback.onSchedule(null);
        }
    }
}
