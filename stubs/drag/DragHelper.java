// Stand-in for androidx.customview ViewDragHelper as app.dispatch.DispatchTask kind 25 calls it
// (setDragState is not public on the real class).
package drag;

public class DragHelper {
    public int dragState;

    public void setDragState(int state) {
        dragState = state;
    }
}
