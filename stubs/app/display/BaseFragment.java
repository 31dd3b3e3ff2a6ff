// Stand-in for the library display host app.versions.TaggedHolder.onEvent reads: its owner's
// controller is cleared, its dismiss task cancelled and work posted to its handler.
package app.display;

import android.os.Handler;

import java.util.Set;

import app.dispatch.ScheduledTask;

public class BaseFragment {
    public BaseFragment owner;
    public Set controller;
    public ScheduledTask dismissTask;
    public Handler handler;
}
