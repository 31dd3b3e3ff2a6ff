/*
 * One RecyclerView adapter serving three row kinds, chosen by the mode fixed at construction. Mode
 * 0 shows DocumentItem rows in TotalsViewHolder. Mode 1 shows CustomerRecord rows in
 * ProfileViewHolder. Any other mode shows ListItem rows in ChooserCallback. In each mode the view
 * type is 0 for a normal row and 1 for a progress footer, and onCreateViewHolder and
 * onBindViewHolder must agree on that. getFilter lazily builds one ListFilter over the current
 * items, and that filter later writes filtered lists back into items and notifies this adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.comman.CircularImageView;

import app.clicks.DialogActionClickListener;
import app.customer.CustomerRecord;
import models.ListItem;
import app.document.DocumentItem;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.image.ImageLoader;

import java.util.List;

public final class MultiTypeListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * 0, 1 or any other value. Fixed for the adapter's lifetime because every switch below reads
     * it.
     */
    public final int mode;
    /**
     * Caches the ListFilter in mode 1 only.
     */
    public Object filter;
    // holds the activity in mode 1 and the filter in the other modes
    public Object activity;
    /**
     * When true, the last element of items is drawn as a progress footer instead of a normal row.
     */
    public boolean hasFooter;
    /**
     * Element type must match the mode: DocumentItem in mode 0, CustomerRecord in mode 1, ListItem
     * otherwise. ListFilter.publishResults also replaces this list.
     */
    public List items;

    public MultiTypeListAdapter(final int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Every mode treats a null items as an empty list, so the adapter can be attached before data
     * arrives.
     */
    @Override
    public int getItemCount() {
        int size = 0;

        switch (this.mode) {
            case 0:
                List<DocumentItem> itemList = this.items;
                size = ((itemList == null) ? 0 : itemList.size());
                return  size;

            case 1:
                 List<CustomerRecord> customerList = this.items;
                 size = ((customerList == null) ? 0 : customerList.size());
                 return  size;

            default :
                 List<ListItem> entryList = this.items;
                 size = ((entryList == null) ? 0 : entryList.size());
                 return  size;
        }
    }

    @Override
    public long getItemId(final int position) {

        switch (this.mode) {
            case 0:
                return (long) position;

            case 2:
                return  (long) position;

            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        switch (this.mode) {
            case 0:
                // Only the last position can be the footer, and only while hasFooter is true. With
                // 5 items and hasFooter set, position 4 gets type 1 and positions 0 to 3 get type
                // 0. With hasFooter false every position is type 0. items.size() is read directly,
                // so items must be non-null here.
                return !(position == this.items.size() - 1 && this.hasFooter) ? 0 : 1;

            case 1:
                return !(position == this.items.size() - 1 && this.hasFooter) ? 0 : 1;

            default:
                return !(position == this.items.size() - 1 && this.hasFooter) ? 0 : 1;
            }
      }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType;
        switch (this.mode) {
            case 0:
                // The element is cast before the view type is checked, so the footer position must
                // still hold a DocumentItem. The footer is the list's last real element drawn as a
                // progress row, not an extra slot.
                DocumentItem itemModel = (DocumentItem) this.items.get(position);
                viewType = this.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        TotalsViewHolder totalsHolder = (TotalsViewHolder) holder;
                        totalsHolder.titleText.setText(itemModel.getTitle());
                        totalsHolder.detailText.setText(itemModel.getDetails());
                        String count = String.valueOf(itemModel.getCount());
                        totalsHolder.countText.setText(count);
                        // A fresh listener per bind carries this position and tag 1, so recycled
                        // rows report their current position.
                        DialogClickListener clickListener = new DialogClickListener(this, position, 1);
                        totalsHolder.actionButton.setOnClickListener(clickListener);
                        break;

                    // The footer's bar is made visible on every bind because a recycled holder may
                    // have had it changed elsewhere.
                    case 1:
                        ((LoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case 1:
                // As in mode 0, the footer position must still hold a CustomerRecord because the
                // cast runs first.
                CustomerRecord customer = (CustomerRecord) this.items.get(position);
                viewType = this.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        ProfileViewHolder profileHolder = (ProfileViewHolder) holder;
                        profileHolder.nameText.setText(customer.getName());
                        profileHolder.emailText.setText(customer.getEmail());
                        profileHolder.dateText.setText(customer.getCreatedDate());
                        profileHolder.statusText.setText(String.valueOf(customer.getStatus()));

                        // A row with an image URL loads it with ic_avatar as the fallback, and a
                        // row without one shows ic_avatar directly. The activity field must hold a
                        // MainActivity in this mode.
                        if (customer.getImageUrl() != null) {
                            final String image = customer.getImageUrl();
                            ImageLoader.load((MainActivity) this.activity, profileHolder.avatar, image, R.drawable.ic_avatar);
                        } else {
                            ImageLoader.load((MainActivity) this.activity, profileHolder.avatar, R.drawable.ic_avatar);
                        }

                        ((MainActivity) this.activity).setStatusText(customer, null, profileHolder.phoneText);
                        // Tag 3 plus the customer object itself is passed, so the click handler
                        // gets the record rather than a position.
                        DialogActionClickListener clickListener = new DialogActionClickListener(this, 3, customer);
                        profileHolder.itemView.setOnClickListener(clickListener);
                        break;

                    case 1:
                        ((ProgressViewHolder2) holder).progressBar.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            default:
                // The footer position must still hold a ListItem, since the cast comes before the
                // type check.
                ListItem entry = (ListItem) this.items.get(position);
                viewType = this.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        ChooserCallback entryHolder = (ChooserCallback) holder;
                        entryHolder.titleText.setText(entry.getTitle());
                        entryHolder.subtitleText.setText(entry.getSubtitle());
                        String count = String.valueOf(entry.getCount());
                        entryHolder.countText.setText(count);
                        entryHolder.detailText.setText(entry.getDetails());
                        String amount = String.valueOf(entry.getAmount());
                        entryHolder.amountText.setText(amount);

                        // Only status 1 writes "Active"; any other status clears statusText.
                        if (entry.getStatus() == 1) {
                            entryHolder.statusText.setText("Active");
                        } else {
                            entryHolder.statusText.setText("");
                        }

                        // Tag 5 with the position is attached to the icon only, so tapping
                        // elsewhere on the row does nothing here.
                        DialogClickListener clickListener = new DialogClickListener(this, position, 5);
                        entryHolder.icon.setOnClickListener(clickListener);
                        break;

                    case 1:
                        ((ProgressViewHolder2) holder).progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        switch (this.mode) {
            case 0:
                LayoutInflater totalsInflater = LayoutInflater.from(parent.getContext());
                ViewHolder totalsResult;

                // Type 0 builds the item row and type 1 the footer, matching getItemViewType. Any
                // other type yields null.
                switch (viewType) {
                    case 0:
                        view = totalsInflater.inflate(2131558439, parent, false);

                        totalsResult = new TotalsViewHolder(view);
                        ((TotalsViewHolder) totalsResult).titleText = view.findViewById(R.id.txt_title);
                        ((TotalsViewHolder) totalsResult).detailText = view.findViewById(R.id.txt_details);
                        ((TotalsViewHolder) totalsResult).countText = view.findViewById(R.id.txt_count);
                        // hintIcon is looked up but stored in no holder field.
                        AppCompatImageView hintIcon = (AppCompatImageView) view.findViewById(R.id.hint_icon);
                        ((TotalsViewHolder) totalsResult).actionButton = view.findViewById(R.id.btn_calculator);
                        break;

                    case 1:
                        // All three modes inflate the same footer layout and look up the same
                        // progress_bar id.
                        view = totalsInflater.inflate(2131558445, parent, false);

                        totalsResult = new LoadingViewHolder(view);
                        ((LoadingViewHolder) totalsResult).progressBar = view.findViewById(R.id.progress_bar);
                        break;
                    default:
                        totalsResult = null;
                }

                return totalsResult;

            case 1:
                LayoutInflater profileInflater = LayoutInflater.from(parent.getContext());
                ViewHolder profileResult;

                switch (viewType) {
                    case 0:
                        view = profileInflater.inflate(2131558443, parent, false);

                        // Every ProfileViewHolder field that onBindViewHolder writes to is
                        // assigned here, and avatar is cast to CircularImageView.
                        profileResult = new ProfileViewHolder(view);

                        ((ProfileViewHolder) profileResult).nameText = view.findViewById(R.id.txt_profile_name);
                        ((ProfileViewHolder) profileResult).emailText = view.findViewById(R.id.txt_email);
                        ((ProfileViewHolder) profileResult).phoneText = view.findViewById(R.id.txt_number);
                        ((ProfileViewHolder) profileResult).dateText  = view.findViewById(R.id.txt_created_date);
                        ((ProfileViewHolder) profileResult).statusText = view.findViewById(R.id.txt_status);
                        ((ProfileViewHolder) profileResult).avatar = (CircularImageView) view.findViewById(R.id.profile_image);
                        break;

                    case 1:
                        view = profileInflater.inflate(2131558445, parent, false);

                        // Modes 1 and above use ProgressViewHolder2 for the footer, where mode 0
                        // uses LoadingViewHolder. The casts in onBindViewHolder depend on that
                        // pairing.
                        profileResult = new ProgressViewHolder2(view);
                        ((ProgressViewHolder2) profileResult).progressBar = view.findViewById(R.id.progress_bar);
                        break;
                    default:
                        profileResult = null;
                }

                return profileResult;

            default:
                LayoutInflater entryInflater = LayoutInflater.from(parent.getContext());
                ViewHolder entryResult;
                switch (viewType) {
                    case  0:
                        view = entryInflater.inflate(2131558448, parent, false);

                        entryResult = new ChooserCallback(view);

                        ((ChooserCallback) entryResult).titleText =  view.findViewById(R.id.txt_name);
                        ((ChooserCallback) entryResult).subtitleText = view.findViewById(R.id.txt_email);
                        ((ChooserCallback) entryResult).countText = view.findViewById(R.id.txt_total);
                        ((ChooserCallback) entryResult).detailText = view.findViewById(R.id.txt_description);
                        ((ChooserCallback) entryResult).amountText = view.findViewById(R.id.txt_amount);
                        ((ChooserCallback) entryResult).statusText = view.findViewById(R.id.txt_number);
                        ((ChooserCallback) entryResult).icon = view.findViewById(R.id.icon);
                        break;

                    case 1:
                        view = entryInflater.inflate(2131558445, parent, false);
                        entryResult = new ProgressViewHolder2(view);
                        ((ProgressViewHolder2) entryResult).progressBar = view.findViewById(R.id.progress_bar);
                        break;
                    default:
                        entryResult = null;
                }

                return entryResult;
        }
    }

    @Override
    public Filter getFilter() {
        ListFilter listFilter = null;

        switch (this.mode) {
            case 0:
                // In mode 0 and the default mode the filter is cached in the activity field, which
                // must therefore hold nothing but a ListFilter or null in those modes.
                if ((ListFilter) this.activity == null) {
                    ListFilter itemFilter = new ListFilter(this, this.items, this, 0);
                    this.activity = itemFilter;
                }
                listFilter = (ListFilter) this.activity;
                return listFilter;

            case 1:
                // Mode 1 keeps activity for MainActivity, so its filter is cached in the separate
                // filter field.
                if ((ListFilter) this.filter == null) {
                    ListFilter customerFilter = new ListFilter(this, this.items, this, 1);
                    this.filter = customerFilter;
                }
                listFilter = (ListFilter) this.filter;
                return listFilter;

            default:
                if ((ListFilter) this.activity == null) {
                    // Every mode other than 0 and 1 builds a filter with ListFilter mode 2, which
                    // matches ListItem titles.
                    ListFilter entryFilter = new ListFilter(this, this.items, this, 2);
                    this.activity = entryFilter;
                }
                listFilter = (ListFilter) this.activity;

                return listFilter;
        }
    }
}
