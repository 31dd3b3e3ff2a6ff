// Stand-in for AppCompat DropDownListView's ResolveHoverRunnable target as app.ui3.TaskRunner kind
// 20 uses it: the pending action and the list view whose drawable state is refreshed.
package app.widget;

import android.view.View;

public class TintableView {
    public Object pendingAction;
    public View view;

    public void drawableStateChanged() {
        if (view != null) {
            view.refreshDrawableState();
        }
    }
}
