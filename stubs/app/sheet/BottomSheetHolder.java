// Stand-in for Material BottomSheetBehavior's StateSettlingTracker as app.ui3.TaskRunner kind 24
// uses it: the behavior, its drag helper and the state it settles to.
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.drag.DragHelper;

public class BottomSheetHolder {
    public boolean pending;
    public Object behavior;
    public DragHelper dragHelper;
    public int targetState;

    public void settle(int state) {
        ((BottomSheetBehavior) behavior).setState(state);
    }
}
