// Stand-in for androidx.core's OnApplyWindowInsetsListener as app.ui3.CallbackBridge implements it.
package app.viewsupport;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData applyWindowInsets(View view, WindowInsetsData insets);
}
