package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerHolder;

/**
 * Single-line row for SettingsAdapter type 4, showing a plain string.
 */
public final class SimpleTextHolder extends RecyclerHolder {
    public TextView label;

    public SimpleTextHolder(View view) {
        super(view);
    }
}
