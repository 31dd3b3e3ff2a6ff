/*
 * Shows a pageable list of customer records as cards, with one card style per instance. viewType 0
 * uses expanded cards with a header on the first row, and any other value uses compact cards. When
 * showFooter is true, the last list slot is drawn as a progress spinner instead of a card, so the
 * record in that slot is not shown. Binding fills names, IMEI prefixes, formatted dates and
 * avatars, asks MainActivity for the brand icon and status text, and wires three
 * ItemActionListener taps. getFilter lazily builds one ListFilter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.customer.CustomerRecord;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.comman.CircularImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class TransactionAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Picks the card style for the whole adapter. Every method switches on it, and the count, type
     * and id branches are identical.
     */
    public final int viewType;
    /**
     * Cached ListFilter, created on the first getFilter call and reused afterwards.
     */
    public Filter filter;
    public List items;
    public MainActivity activity;
    /**
     * Copied onto each record as it is bound, including the record in the footer slot.
     */
    public int sortOrder;
    /**
     * When true, the row at the last position becomes the spinner footer.
     */
    public boolean showFooter;
    /**
     * parseFormat reads each record's created-date string and displayFormat writes it back out.
     * Both must be set before the first bind, since only a ParseException is caught.
     */
    public SimpleDateFormat displayFormat;
    public SimpleDateFormat parseFormat;

    public TransactionAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // Null items count as an empty list, so the adapter can be attached before data arrives.
        switch (this.viewType) {
            case 0:
                List list = this.items;
                if (list != null) {
                    return list.size();
                }
                return 0;
            default:
                List list2 = this.items;
                if (list2 != null) {
                    return list2.size();
                }
                return 0;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                // Type 1 marks the footer. With 10 items and showFooter true, position 9 gets type
                // 1 and positions 0 to 8 get type 0; with showFooter false, every row is a card.
                return (position == this.items.size() - 1 && this.showFooter) ? 1 : 0;
            default:
                return (position == this.items.size() - 1 && this.showFooter) ? 1 : 0;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so the same record gets a new id whenever rows shift.
        switch (this.viewType) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder holder = null;
        switch (this.viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                // i is the type from getItemViewType: 0 builds a card holder and 1 a spinner
                // holder. getItemViewType yields only those two values, so the null default is not
                // reached.
                switch (i) {
                    case 0:
                        View cardView = inflater.inflate(R.layout.recycler_expanded_card_item, viewGroup, false);
                        ExpandedCardHolder cardHolder = new ExpandedCardHolder(cardView);
                        // Every card view is looked up once here and kept in the holder, so
                        // binding does no lookups.
                        cardHolder.titleLabel = (AppCompatTextView) cardView.findViewById(R.id.expandedTitleLabel);
                        cardHolder.subtitleLabel = (AppCompatTextView) cardView.findViewById(R.id.expandedSubtitleLabel);
                        cardHolder.statusLabel = (AppCompatTextView) cardView.findViewById(R.id.expandedStatusLabel);
                        cardHolder.startLabel = (AppCompatTextView) cardView.findViewById(R.id.expandedStartLabel);
                        cardHolder.endLabel = (AppCompatTextView) cardView.findViewById(R.id.expandedEndLabel);
                        cardHolder.syncLabel = (AppCompatTextView) cardView.findViewById(R.id.expandedSyncLabel);
                        cardHolder.createdLabel = (AppCompatTextView) cardView.findViewById(R.id.expandedCreatedLabel);
                        cardHolder.headerLabel = (AppCompatTextView) cardView.findViewById(R.id.detailExpandedHeaderLabel);
                        cardHolder.avatarView = (CircularImageView) cardView.findViewById(R.id.expandedAvatarView);
                        cardHolder.menuButton = (AppCompatImageView) cardView.findViewById(R.id.expandedActionButton);
                        return cardHolder;
                    case 1:
                        View progressView = inflater.inflate(R.layout.recycler_progress_spinner_item, viewGroup, false);
                        ProgressViewHolder progressHolder = new ProgressViewHolder(progressView);
                        progressHolder.progressBar = (ProgressBar) progressView.findViewById(R.id.itemProgress);
                        return progressHolder;
                    default:
                        return holder;
                }
            default:
                LayoutInflater appInflater = LayoutInflater.from(viewGroup.getContext());
                switch (i) {
                    case 0:
                        View appView = appInflater.inflate(R.layout.recycler_app_item, viewGroup, false);
                        CardHolder shapeHolder = new CardHolder(appView);
                        // The compact card reuses the expanded card's view ids, but it has no
                        // header label and one combined sync and created label.
                        shapeHolder.titleLabel = (AppCompatTextView) appView.findViewById(R.id.expandedTitleLabel);
                        shapeHolder.subtitleLabel = (AppCompatTextView) appView.findViewById(R.id.expandedSubtitleLabel);
                        shapeHolder.statusLabel = (AppCompatTextView) appView.findViewById(R.id.expandedStatusLabel);
                        shapeHolder.startLabel = (AppCompatTextView) appView.findViewById(R.id.expandedStartLabel);
                        shapeHolder.endLabel = (AppCompatTextView) appView.findViewById(R.id.expandedEndLabel);
                        shapeHolder.syncCreatedLabel = (AppCompatTextView) appView.findViewById(R.id.expandedCreatedLabel);
                        shapeHolder.avatarView = (CircularImageView) appView.findViewById(R.id.expandedAvatarView);
                        shapeHolder.menuButton = (AppCompatImageView) appView.findViewById(R.id.expandedActionButton);
                        return shapeHolder;
                    case 1:
                        View footerView = appInflater.inflate(R.layout.recycler_progress_spinner_item, viewGroup, false);
                        ProgressFooterHolder footerHolder = new ProgressFooterHolder(footerView);
                        footerHolder.progressBar = (ProgressBar) footerView.findViewById(R.id.itemProgress);
                        return footerHolder;
                    default:
                        return holder;
                }
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                CustomerRecord record = (CustomerRecord) this.items.get(i);
                // The sort order is stamped onto the record before the type check, so the footer
                // slot's record receives it too.
                record.sortOrder = this.sortOrder;
                switch (getItemViewType(i)) {
                    case 0:
                        ExpandedCardHolder cardHolder = (ExpandedCardHolder) holder;
                        // Only position 0 shows the header; the explicit GONE clears it on
                        // recycled holders that last showed row 0.
                        if (i == 0) {
                            cardHolder.headerLabel.setVisibility(View.VISIBLE);
                        } else {
                            cardHolder.headerLabel.setVisibility(View.GONE);
                        }
                        cardHolder.titleLabel.setText(record.getName());
                        cardHolder.subtitleLabel.setText(record.getSubtitle());
                        // Only the text before the first dash is shown: "A-B" gives "A", and a
                        // value with no dash is shown whole.
                        cardHolder.startLabel.setText(record.getImei1().split("-")[0]);
                        cardHolder.endLabel.setText(record.getImei2().split("-")[0]);
                        try {
                            // The sync text is set inside the try, so a created date that fails to
                            // parse sends both labels to the catch.
                            Date created = this.parseFormat.parse(record.getCreatedDate());
                            cardHolder.createdLabel.setText("Created: " + this.displayFormat.format(created));
                            cardHolder.syncLabel.setText("Sync : " + record.getSyncTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // A recycled card must not keep the previous record's dates.
                            cardHolder.createdLabel.setText("");
                            cardHolder.syncLabel.setText("");
                        }
                        // A null photo URL loads only the user placeholder; otherwise the URL
                        // loads with that same placeholder.
                        if (record.getPhotoUrl() != null) {
                            ImageLoader.load(this.activity, cardHolder.avatarView, record.getPhotoUrl(), R.drawable.user);
                        } else {
                            ImageLoader.load(this.activity, cardHolder.avatarView, R.drawable.user);
                        }
                        // Listener actions: 0 on the avatar opens the photo dialog, 1 on the menu
                        // button the IMEI dialog, and 2 on the row the detail screen.
                        cardHolder.avatarView.setOnClickListener(new ItemActionListener(this, record, 0));
                        AppCompatImageView menuButton = cardHolder.menuButton;
                        // The activity sets the menu button's icon and the status label's text
                        // from the record.
                        this.activity.setBrandIcon(record, menuButton);
                        this.activity.setStatusText(record, menuButton, cardHolder.statusLabel);
                        menuButton.setOnClickListener(new ItemActionListener(this, record, 1));
                        cardHolder.itemView.setOnClickListener(new ItemActionListener(this, record, 2));
                        return;
                    case 1:
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            default:
                // Same flow as the expanded branch, with the compact holder and footer classes.
                CustomerRecord appRecord = (CustomerRecord) this.items.get(i);
                appRecord.sortOrder = this.sortOrder;
                switch (getItemViewType(i)) {
                    case 0:
                        CardHolder shapeHolder = (CardHolder) holder;
                        shapeHolder.titleLabel.setText(appRecord.getName());
                        shapeHolder.subtitleLabel.setText(appRecord.getSubtitle());
                        shapeHolder.startLabel.setText(appRecord.getImei1().split("-")[0]);
                        shapeHolder.endLabel.setText(appRecord.getImei2().split("-")[0]);
                        try {
                            // Builds one two-line string, "Sync :" with the sync time, a newline,
                            // then "Created: " with the formatted date; the label is set only when
                            // the date parses.
                            shapeHolder.syncCreatedLabel.setText("Sync :" + appRecord.getSyncTime() + "\nCreated: " + this.displayFormat.format(this.parseFormat.parse(appRecord.getCreatedDate())));
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                            // On a parse failure, neither sync nor created text is shown.
                            shapeHolder.syncCreatedLabel.setText("");
                        }
                        if (appRecord.getPhotoUrl() != null) {
                            ImageLoader.load(this.activity, shapeHolder.avatarView, appRecord.getPhotoUrl(), R.drawable.user);
                        } else {
                            ImageLoader.load(this.activity, shapeHolder.avatarView, R.drawable.user);
                        }
                        shapeHolder.avatarView.setOnClickListener(new ItemActionListener(this, appRecord, 0));
                        AppCompatImageView appMenuButton = shapeHolder.menuButton;
                        this.activity.setBrandIcon(appRecord, appMenuButton);
                        this.activity.setStatusText(appRecord, appMenuButton, shapeHolder.statusLabel);
                        appMenuButton.setOnClickListener(new ItemActionListener(this, appRecord, 1));
                        shapeHolder.itemView.setOnClickListener(new ItemActionListener(this, appRecord, 2));
                        return;
                    case 1:
                        ((ProgressFooterHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public final Filter getFilter() {
        switch (this.viewType) {
            case 0:
                if (this.filter == null) {
                    // The filter receives the adapter twice and the list that is current at this
                    // first call; mode 3 is for expanded cards and 4 for compact ones. Later calls
                    // return the same instance even if items has been replaced.
                    this.filter = new ListFilter(this, this.items, this, 3);
                }
                return (ListFilter) this.filter;
            default:
                if (this.filter == null) {
                    this.filter = new ListFilter(this, this.items, this, 4);
                }
                return (ListFilter) this.filter;
        }
    }
}
