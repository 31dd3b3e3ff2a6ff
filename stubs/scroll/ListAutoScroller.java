// Stand-in for androidx.core ListViewAutoScrollHelper under the name app.dispatch.DispatchTask
// kind 21 uses.
package scroll;

import android.view.View;
import android.widget.ListView;

public class ListAutoScroller {
    public boolean animating;
    public View targetView;
    public boolean needsReset;
    public final ScrollAnimator animator = new ScrollAnimator();
    public boolean needsCancel;
    public ListView listView;

    public boolean shouldAnimate() {
        return listView != null && listView.getCount() > 0;
    }
}
