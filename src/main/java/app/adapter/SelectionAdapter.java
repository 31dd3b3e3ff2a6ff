/*
 * One adapter with two row kinds, chosen by the mode fixed at construction. Mode 0 lists
 * FilterOption labels in HeaderViewHolder, colours the entry at the static selectedIndex
 * differently and reports taps through a DialogClickListener. Any other mode lists ReminderData
 * rows in ActionViewHolder, with two buttons whose ItemClickListeners report option 0 or 1 to
 * listener. activity must be set before holders are created or bound, because mode 0 inflates from
 * it and both modes use its resources.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.reminder.ReminderData;
import filter.FilterOption;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every SelectionAdapter instance shares the one highlighted index. Changing it
     * affects all mode-0 lists on their next bind.
     */
    public static int selectedIndex;
    public final int mode;
    public MainActivity activity;
    /**
     * Mode 0 requires an ArrayList of FilterOption. Other modes accept any List of ReminderData.
     */
    public List items;
    /**
     * ItemClickListener casts this to MultiHolder when a button is tapped, so it must be one or
     * null.
     */
    public Object listener;

    public SelectionAdapter(final int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                // The cast fails in mode 0 if items was assigned a List that is not an ArrayList.
                return  ((ArrayList) this.items).size();
            default:
                return  this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (this.mode) {
            case 0:
                final HeaderViewHolder container = (HeaderViewHolder) holder;
                ArrayList itemList = (ArrayList) this.items;
                FilterOption selection = (FilterOption) itemList.get(position);
                container.nameText.setText(selection.label);

                // With four options, positions 0 to 2 show the separator and position 3 hides it.
                final int icon = (position == itemList.size() - 1) ? View.GONE : View.VISIBLE;
                container.icon.setVisibility(icon);

                // Only the option whose position equals selectedIndex gets the first colour
                // resource, and all others get the second. Both cases set a colour, so recycled
                // rows never keep a stale highlight.
                final int colour = (SelectionAdapter.selectedIndex == position) ? 2131099695 : 2131099700;
                container.nameText.setTextColor(activity.getResources().getColor(colour));

                // Tag 3 with this row's position. The listener is rebuilt on each bind so the
                // position stays current.
                final DialogClickListener clickListener = new DialogClickListener(this, position, 3);
                container.itemView.setOnClickListener(clickListener);
                break;

            default:
                ActionViewHolder reminder = (ActionViewHolder) holder;
                ReminderData reminderData = (ReminderData)this.items.get(position);
                reminder.titleText.setText(reminderData.getTitle());
                // The count is shown as decimal text by string concatenation.
                String reminderCount = "" + reminderData.getCount();
                reminder.subtitleText.setText(reminderCount);
                // Type 0 selects the first drawable and any other type the second.
                final int thumb  = (reminderData.getType() == 0) ? 2131231784 : 2131231745;

                ImageLoader.load(this.activity, reminder.icon, thumb);
                // primaryButton reports option 0 and secondaryButton option 1, both with this
                // row's position.
                final ItemClickListener call = new ItemClickListener(this, position, 0);
                reminder.primaryButton.setOnClickListener(call);
                ItemClickListener sms = new ItemClickListener(this, position, 1);
                reminder.secondaryButton.setOnClickListener(sms);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (this.mode) {
            case 0:
                // Mode 0 inflates from the activity's context rather than the parent's, so
                // activity must already be set.
                final LayoutInflater inflater = LayoutInflater.from(this.activity);
                final View view = inflater.inflate(2131558440, parent, false);

                HeaderViewHolder container = new HeaderViewHolder(view);
                container.nameText = view.findViewById(R.id.label);
                // The icon field is bound to the view with id divider, which onBindViewHolder
                // hides on the last row.
                container.icon = (AppCompatImageView)view.findViewById(R.id.divider);

                return container;

            default:
                final LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
                final View view1 = inflater1.inflate(2131558446, parent, false);
                final ActionViewHolder action = new ActionViewHolder(view1);

                action.titleText = view1.findViewById(R.id.txt_time);
                action.subtitleText = view1.findViewById(R.id.txt_counter);
                action.icon = (AppCompatImageView)view1.findViewById(R.id.img_icon);
                // primaryButton, which reports option 0, is the view btn_opt_2. secondaryButton,
                // which reports option 1, is btn_opt_1.
                action.primaryButton = view1.findViewById(R.id.btn_opt_2);
                action.secondaryButton = view1.findViewById(R.id.btn_opt_1);

                return  action;
        }
    }
}
