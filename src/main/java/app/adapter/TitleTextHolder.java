/*
 * Row holder for the city list in SettingsAdapter viewType 0; the adapter assigns label after
 * inflation.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleTextHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TitleTextHolder(View view) {
        super(view);
    }
}
