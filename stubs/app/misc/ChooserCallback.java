// Stand-in for androidx.core SoftwareKeyboardControllerCompat.Impl30 (a TaggedHolder, = Impl20)
// as app.misc.ActionHandler builds it: the view and/or the insets controller.
package app.misc;

import android.view.View;
import android.view.WindowInsetsController;

import app.versions.TaggedHolder;

public class ChooserCallback extends TaggedHolder {
    public View view;
    public WindowInsetsController insetsController;

    public ChooserCallback(int kind, View view) {
        super(kind, view);
    }
}
