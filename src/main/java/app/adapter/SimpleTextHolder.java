/*
 * Row holder for the plain string chooser in SettingsAdapter viewType 4; label is assigned after
 * construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleTextHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public SimpleTextHolder(View view) {
        super(view);
    }
}
