// Stand-in for androidx.core SoftwareKeyboardControllerCompat's show runnable (kind-switched)
// under the name app.versions.TaggedHolder posts: shows the soft keyboard for the view.
package app.runnables;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class TaggedRunnable implements Runnable {
    public final int kind;
    public final View view;

    public TaggedRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
}
