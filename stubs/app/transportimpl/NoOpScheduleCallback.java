// Stand-in for datatransport's no-op TransportScheduleCallback.
package app.transportimpl;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Drops every schedule result, a non-null error included, as its onSchedule body is empty.
 */
public final class NoOpScheduleCallback implements TransportScheduleCallback {
    @Override
    public void onSchedule(Exception error) {
    }
}
