package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerHolder;

/**
 * Single-line row for SettingsAdapter type 5, showing an option title.
 */
public final class LabelTextHolder extends RecyclerHolder {
    public TextView label;

    public LabelTextHolder(View view) {
        super(view);
    }
}
