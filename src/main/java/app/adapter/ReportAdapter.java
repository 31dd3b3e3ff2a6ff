package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import java.util.List;

import app.holder.ValuePair;
import app.key.KeyEntry;

/**
 * Lists sent or received report entries: the entry's title over its value. When editable, a row
 * tap opens the edit dialog of DialogClickListener mode 4, which reads host.
 */
public final class ReportAdapter extends RecyclerView.Adapter {
    public final MainActivity activity;
    public final List items;
    public final boolean editable;
    // the loader callback and the response the rows came from (set before the list is shown)
    public ValuePair host;

    public ReportAdapter(MainActivity activity, List items, boolean editable) {
        this.activity = activity;
        this.items = items;
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_generic_twoline_item, parent, false);
        TwoLineHolder holder = new TwoLineHolder(view);
        holder.titleView = view.findViewById(R.id.genericTwoLineTitleView);
        holder.subtitleView = view.findViewById(R.id.genericSingleTextView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TwoLineHolder row = (TwoLineHolder) holder;
        KeyEntry entry = (KeyEntry) this.items.get(position);
        row.titleView.setText(entry.getDetail().getTitle());
        row.subtitleView.setText(entry.getValue());
        if (this.editable) {
            row.itemView.setOnClickListener(new DialogClickListener(this, position, 4));
        }
    }
}
