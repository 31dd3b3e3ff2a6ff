// Stand-in for the library display runnable (kind-switched) app.versions.TaggedHolder.onEvent
// posts: hands the event back to the holder's callback.
package app.inapp;

import app.display.DisplayEvent;
import app.versions.TaggedHolder;

public class TaggedCallback implements Runnable {
    public final TaggedHolder holder;
    public final int kind;
    public final DisplayEvent event;

    public TaggedCallback(TaggedHolder holder, int kind, DisplayEvent event) {
        this.holder = holder;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
