/*
 * RecyclerView decoration that puts the same pixel gap on every side of each item and pads the
 * list itself to match, so items sit 2 × spacing apart and 2 × spacing from the list's edges.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int mode;

    /**
     * Mode 1 uses 6 pixels and every other mode 7.
     */
    public SpacingItemDecoration(int mode) {
        super(); this.mode = mode;
        switch (this.mode) {
            case 1:
                this.spacing = 6;
                break;
            default:
                this.spacing = 7;
                break;
        }
    }

    @Override  // F_2
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                // Left padding equal to spacing marks the padding as already applied, so
                // setPadding runs once rather than for each item; turning clipping off lets items
                // scroll through the padding.
                if (parent.getPaddingLeft() != this.spacing) {
                    parent.setPadding(this.spacing, this.spacing, this.spacing, this.spacing);
                    parent.setClipToPadding(false);
                }

                outRect.top = this.spacing;
                outRect.bottom = this.spacing;
                outRect.left = this.spacing;
                outRect.right = this.spacing;
                break;
            default:
                if (parent.getPaddingLeft() != this.spacing) {
                    // Modes other than 0 add 300 pixels of bottom padding, which lets the list
                    // scroll that far past its last item.
                    parent.setPadding(this.spacing, this.spacing, this.spacing, 300);
                    parent.setClipToPadding(false);
                }

                outRect.top = this.spacing;
                outRect.bottom = this.spacing;
                outRect.left = this.spacing;
                outRect.right = this.spacing;
                break;
        }
    }
}
