/*
 * Row holder for the state list in SettingsAdapter viewType 5; label is assigned after
 * construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelTextHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public LabelTextHolder(View view) {
        super(view);
    }
}
