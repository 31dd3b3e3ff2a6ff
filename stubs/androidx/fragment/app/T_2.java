// Stand-in for androidx.fragment FragmentTransition.setViewVisibility (package-private) as
// app.ui3.TaskRunner kind 12 calls it.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public class T_2 {
    public static void a(ArrayList views, int visibility) {
        for (Object view : views) {
            ((View) view).setVisibility(visibility);
        }
    }
}
