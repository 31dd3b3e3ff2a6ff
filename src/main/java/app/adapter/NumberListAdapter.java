/*
 * Shows a row of numbers, one label per Integer in items, and highlights at most one of them.
 * selectedPosition picks the highlighted row and tints its background with a different colour
 * resource. Each bind attaches an ActionClickListener that carries the row's position and holder.
 * The activity field supplies the Resources used for the tint, so it must be set before binding.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActionClickListener;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.MultiHolder;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import java.util.ArrayList;

public final class NumberListAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public MultiHolder listener;
    /**
     * -1 means no row is highlighted. Any other value highlights only the row at that position.
     */
    public int selectedPosition;
    public MainActivity activity;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HeaderTextHolder headerTextHolder = (HeaderTextHolder) holder;
        Integer number = (Integer) items.get(position);
        // A null element gives the text "null". Otherwise the number is shown in decimal.
        headerTextHolder.label.setText("" + number);

        int colorRes;
        // With selectedPosition 2, row 2 gets the second colour and selected state, and every
        // other row gets the first colour and is deselected. Both branches set the state, so a
        // recycled label never keeps an old highlight.
        if (this.selectedPosition == -1 || this.selectedPosition != position) {
            colorRes = 2131099696;
            headerTextHolder.label.setSelected(false);
        } else {
            colorRes = 2131099695;
            headerTextHolder.label.setSelected(true);
        }
        headerTextHolder.label.setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(colorRes)));
        // Made fresh on every bind, so the listener's position always matches the row it is
        // attached to.
        ActionClickListener clickListener = new ActionClickListener(position, 1, this, headerTextHolder);
        headerTextHolder.itemView.setOnClickListener(clickListener);
     }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(2131558438, parent, false);
        HeaderTextHolder headerTextHolder = new HeaderTextHolder(rowView);
        headerTextHolder.label = (TextView) rowView.findViewById(R.id.label);
        return headerTextHolder;
      }
}
