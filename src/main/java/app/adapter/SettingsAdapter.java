/*
 * Backs several simple pick lists with one adapter class. The viewType fixed at construction
 * decides the row layout, the holder class, the item type expected in items and the click
 * behavior. Rows of types 0, 1, 4 and 5, and of any other value, attach a DialogClickListener
 * whose mode tells it how to use host. Types 2 and 3 attach a DialogActionClickListener with the
 * bound item instead. host is untyped and each mode casts it to what it needs, so it must match
 * the list this adapter serves.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DialogActionClickListener;
import app.cities.CityItem;
import app.detail.DetailItem;
import app.menu.MenuEntry;
import app.notice.NoticeItem;
import app.states.StateItem;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.activity.NotificationActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Chooses the list kind: 0 cities, 1 plain values, 2 menu entries, 3 notices, 4 strings, 5
     * states, and anything else two-line details.
     */
    public final int viewType;
    /**
     * Read by DialogClickListener for the click modes, and cast to NotificationActivity when
     * notice images load in type 3.
     */
    public Object host;
    /**
     * Must be an ArrayList for every type except 2 and 3, because those paths cast it before use.
     */
    public List items;
    // set by ListLoadCallback for the help list (type 2)
    public MainActivity activity;

    /**
     * Leaves items null, so the list must be set before the RecyclerView asks for the item count.
     */
    public SettingsAdapter(int i) {
        this.viewType = i;
    }

    public SettingsAdapter(ArrayList arrayList, int i) {
        this.viewType = i;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        // Every type returns the list size. The cases differ only in whether items is cast to
        // ArrayList first, so any other list type fails there with a ClassCastException.
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return ((ArrayList) this.items).size();
            case 5:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Ignores the RecyclerView type argument and switches on the instance viewType.
        // getItemViewType is not overridden, so every row of one adapter shares a layout.
        switch (this.viewType) {
            case 0:
                View titleItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyler_generic_list_item_view, viewGroup, false);
                // Types 0, 1, 4 and 5 inflate the same single-line layout but wrap it in different
                // holder classes, which onBindViewHolder casts back by type.
                TitleTextHolder genericTwoLineHolder = new TitleTextHolder(titleItemView);
                genericTwoLineHolder.label = (TextView) titleItemView.findViewById(R.id.genericSingleTextView);
                return genericTwoLineHolder;
            case 1:
                View textItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyler_generic_list_item_view, viewGroup, false);
                TextViewHolder singleTextHolder = new TextViewHolder(textItemView);
                singleTextHolder.label = (TextView) textItemView.findViewById(R.id.genericSingleTextView);
                return singleTextHolder;
            case 2:
                View headerItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_title_header_item, viewGroup, false);
                TitleViewHolder rowViewHolder = new TitleViewHolder(headerItemView);
                rowViewHolder.titleText = (AppCompatTextView) headerItemView.findViewById(R.id.labelText);
                AppCompatImageView iconView = (AppCompatImageView) headerItemView.findViewById(2131362136);
                return rowViewHolder;
            case 3:
                View noticeItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_notification_item_view_old, viewGroup, false);
                IconTextViewHolder iconRowHolder = new IconTextViewHolder(noticeItemView);
                iconRowHolder.titleText = (AppCompatTextView) noticeItemView.findViewById(R.id.labelText);
                iconRowHolder.subtitleText = (AppCompatTextView) noticeItemView.findViewById(R.id.labelInfo);
                iconRowHolder.icon = (AppCompatImageView) noticeItemView.findViewById(R.id.iconImage);
                return iconRowHolder;
            case 4:
                View simpleItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyler_generic_list_item_view, viewGroup, false);
                SimpleTextHolder simpleTextHolder = new SimpleTextHolder(simpleItemView);
                simpleTextHolder.label = (TextView) simpleItemView.findViewById(R.id.genericSingleTextView);
                return simpleTextHolder;
            case 5:
                View labelItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyler_generic_list_item_view, viewGroup, false);
                LabelTextHolder labelTextHolder = new LabelTextHolder(labelItemView);
                labelTextHolder.label = (TextView) labelItemView.findViewById(R.id.genericSingleTextView);
                return labelTextHolder;
            default:
                // titleView and subtitleView are looked up by their own ids and filled from a
                // DetailItem's title and description.
                View twoLineItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_generic_twoline_item, viewGroup, false);
                TwoLineHolder twoLineHolder = new TwoLineHolder(twoLineItemView);
                twoLineHolder.titleView = (TextView) twoLineItemView.findViewById(R.id.genericTwoLineTitleView);
                twoLineHolder.subtitleView = (TextView) twoLineItemView.findViewById(R.id.genericSingleTextView);
                return twoLineHolder;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                TitleTextHolder genericTwoLineHolder = (TitleTextHolder) holder;
                CityItem city = (CityItem) ((ArrayList) this.items).get(i);
                genericTwoLineHolder.label.setText(city.getName());
                // The tapped index travels with the listener, and mode 0 ends in dialContact on
                // the MultiHolder host.
                genericTwoLineHolder.itemView.setOnClickListener(new DialogClickListener(this, i, 0));
                return;
            case 1:
                TextViewHolder singleTextHolder = (TextViewHolder) holder;
                // Any item type works here because string concatenation turns it into text; mode 2
                // copies that same text into the search field.
                singleTextHolder.label.setText("" + ((ArrayList) this.items).get(i));
                singleTextHolder.itemView.setOnClickListener(new DialogClickListener(this, i, 2));
                return;
            case 2:
                TitleViewHolder rowViewHolder = (TitleViewHolder) holder;
                MenuEntry entry = (MenuEntry) this.items.get(i);
                rowViewHolder.titleText.setText(entry.getTitle());
                // Menu rows pass the entry itself rather than an index, with action 2.
                rowViewHolder.itemView.setOnClickListener(new DialogActionClickListener(this, 2, entry));
                return;
            case 3:
                IconTextViewHolder iconRowHolder = (IconTextViewHolder) holder;
                NoticeItem notice = (NoticeItem) this.items.get(i);
                iconRowHolder.titleText.setText(notice.title);
                iconRowHolder.subtitleText.setText(notice.message);
                AppCompatImageView imageView = iconRowHolder.icon;
                // The icon is hidden first so that a recycled row whose earlier notice had an
                // image stops showing it when this notice has none.
                imageView.setVisibility(View.GONE);
                if (notice.imageUrl != null) {
                    imageView.setVisibility(View.VISIBLE);
                    // Center-crop is wrapped in a MultiTransformation, and Glide caches the
                    // original image data on disk.
                    RequestOptions options = (RequestOptions) new RequestOptions().transform(new MultiTransformation(new Transformation[]{new CenterCrop()}));
                    NotificationActivity notificationActivity = (NotificationActivity) this.host;
                    Glide.with(notificationActivity).as(Drawable.class).load(notice.imageUrl).apply(options).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
                }
                // The click is attached even when no image loads, though the view then stays
                // hidden.
                imageView.setOnClickListener(new DialogActionClickListener(this, 4, notice));
                return;
            case 4:
                SimpleTextHolder simpleTextHolder = (SimpleTextHolder) holder;
                String str = (String) ((ArrayList) this.items).get(i);
                simpleTextHolder.label.setText(str);
                // Mode 6 sends the tapped string back through the ChooserCallback host.
                simpleTextHolder.itemView.setOnClickListener(new DialogClickListener(this, i, 6));
                return;
            case 5:
                LabelTextHolder labelTextHolder = (LabelTextHolder) holder;
                StateItem state = (StateItem) ((ArrayList) this.items).get(i);
                labelTextHolder.label.setText(state.getName());
                // Mode 7 performs the same dialContact call as mode 0.
                labelTextHolder.itemView.setOnClickListener(new DialogClickListener(this, i, 7));
                return;
            default:
                TwoLineHolder twoLineHolder = (TwoLineHolder) holder;
                DetailItem detail = (DetailItem) ((ArrayList) this.items).get(i);
                twoLineHolder.titleView.setText(detail.getTitle());
                twoLineHolder.subtitleView.setText(detail.getDescription());
                // Mode 8 has no case of its own in DialogClickListener and takes its default
                // branch, which also calls dialContact.
                twoLineHolder.itemView.setOnClickListener(new DialogClickListener(this, i, 8));
                return;
        }
    }
}
