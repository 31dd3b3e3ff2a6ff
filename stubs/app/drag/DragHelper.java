// Stand-in for androidx.customview ViewDragHelper as app.ui3.TaskRunner kind 24 calls it.
package app.drag;

import androidx.customview.widget.ViewDragHelper;

public class DragHelper {
    public ViewDragHelper helper;

    public boolean continueSettling() {
        return helper != null && helper.continueSettling(true);
    }
}
