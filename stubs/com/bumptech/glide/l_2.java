// Stand-in for Glide's RequestManager as app.ui3.TaskRunner kind 15 (its add-to-lifecycle
// runnable) reads it: i = the lifecycle, whose b(manager) adds the manager as a listener.
package com.bumptech.glide;

public class l_2 {
    public Lifecycle i;

    public interface Lifecycle {
        void b(l_2 manager);
    }
}
