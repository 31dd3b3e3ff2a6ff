// Stand-in for androidx.fragment's animation-end runnable (DefaultSpecialEffectsController) as
// app.ui3.TaskRunner kind 11 reads it: b = the container, c = the animating view, d = the effect
// whose d() completes it.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class e_2 {
    public ViewGroup b;
    public View c;
    public Effect d;

    public interface Effect {
        void d();
    }
}
