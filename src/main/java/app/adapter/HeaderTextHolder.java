package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerHolder;

/**
 * Holder with one text label, which stays null until the code that inflates the row sets it.
 */
public final class HeaderTextHolder extends RecyclerHolder {
    public TextView label;

    public HeaderTextHolder(View view) {
        super(view);
    }
}
