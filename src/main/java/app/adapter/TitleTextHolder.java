package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerHolder;

/**
 * Single-line row for SettingsAdapter type 0, showing a contact name.
 */
public final class TitleTextHolder extends RecyclerHolder {
    public TextView label;

    public TitleTextHolder(View view) {
        super(view);
    }
}
