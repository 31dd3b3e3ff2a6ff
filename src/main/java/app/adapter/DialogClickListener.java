/*
 * Handles row taps for several list adapters in one throttled listener. The adapter that binds a
 * row passes itself, the row index and a mode. The mode decides which adapter class owner is cast
 * to and what the tap does: call dialContact, open an options dialog, copy a picked value into a
 * search field, apply a status filter, open a key dialog, or return a chosen string. The owner's
 * host, filter or listener must already hold the type that mode casts to.
 */
package app.adapter;

import app.clicks.ActionClickListener;
import app.clicks.DismissClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import filter.FilterOption;
import app.holder.ValuePair;
import app.holder.ValueTriple;
import app.key.KeyEntry;
import report.ReportResponse;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import app.document.DocumentItem;
import models.ListItem;
import app.ui.MultiHolder;
import app.ui2.ThrottledClickListener;
import app.ui3.ButtonClickListener;
import app.ui3.CustomerListResponseHandler;
import app.ui3.ChooserCallback;
import app.ui3.ItemListFragment;
import app.ui3.CustomerListFragment2;
import app.ui3.RadioChangeListener;
import app.ui3.ReportLoadCallback;
import app.ui3.ResultListener;
import app.ui3.ResultsFragment;
import app.ui3.SearchFragment2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvavio.finlock.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A new listener is built on each bind, so position is the adapter index at bind time, not a live
 * adapter position.
 */
public final class DialogClickListener extends ThrottledClickListener {

    /**
     * Selects the branch in onThrottledClick; SettingsAdapter passes 0, 2, 6, 7 or 8, and 8 falls
     * to the default branch.
     */
    public final int mode;
    public final Adapter owner;
    public final int position;

    public DialogClickListener(Adapter owner, int i, int i2) {
        this.mode = i2;
        this.owner = owner;
        this.position = i;
    }

    @Override
    public final void onThrottledClick(View view) {
        switch (this.mode) {
            case 0:
                // Modes 0, 7 and default behave alike: a non-null MultiHolder host gets
                // dialContact with the tapped index, and a null host makes the tap do nothing.
                MultiHolder contactHolder = (MultiHolder) ((SettingsAdapter) this.owner).host;
                if (contactHolder != null) {
                    contactHolder.dialContact(this.position);
                    return;
                }
                return;
            case 1:
                // The MultiTypeListAdapter's filter carries the fragment whose adapter items are
                // DocumentItems; the tapped item's value goes to the activity's options dialog.
                ResultListener resultListener = (ResultListener) ((MultiTypeListAdapter) this.owner).filter;
                if (resultListener != null) {
                    ItemListFragment fragment = resultListener.owner;
                    fragment.activity.showOptionsDialog(((DocumentItem) fragment.adapter.items.get(this.position)).getValue());
                    return;
                }
                return;
            case 2:
                // The host triple holds the value list, the bottom sheet and a ButtonClickListener
                // whose fragment owns the search field; the chosen value is written as text, then
                // the sheet closes.
                ValueTriple picker = (ValueTriple) ((SettingsAdapter) this.owner).host;
                if (picker != null) {
                    ((TextInputLayout) ((ButtonClickListener) picker.third).fragment.rootView.findViewById(R.id.searchPackageEditText)).getEditText().setText("" + ((ArrayList) picker.first).get(this.position));
                    ((BottomSheetDialog) picker.second).dismiss();
                    return;
                }
                return;
            case 3:
                // selectedIndex is static, shared by every SelectionAdapter. Moving from row 2 to
                // row 5 redraws row 2 and stores 5; tapping the selected row again skips the
                // redraw but still reloads.
                int previous = SelectionAdapter.selectedIndex;
                SelectionAdapter selection = (SelectionAdapter) this.owner;
                int selected = this.position;
                if (previous != selected) {
                    selection.notifyItemChanged(previous);
                    SelectionAdapter.selectedIndex = selected;
                }
                MultiHolder selectionHolder = (MultiHolder) selection.listener;
                if (selectionHolder != null) {
                    // The filter dialog closes, then the page reloads with the status of the
                    // FilterOption at the tapped index.
                    ResultsFragment fragment = (ResultsFragment) selectionHolder.second;
                    fragment.filterDialog.dismiss();
                    fragment.status = ((FilterOption) ((ArrayList) selectionHolder.first).get(selected)).status;
                    fragment.loadPage();
                    return;
                }
                return;
            case 4:
                // The host pair holds the load callback and the response whose entry list the row
                // index points into; id, mode, value, key and title all come from that one entry.
                ValuePair pair = ((ReportAdapter) this.owner).host;
                ReportLoadCallback callback = (ReportLoadCallback) pair.first;
                ReportResponse response = (ReportResponse) pair.second;
                List entries = response.getEntries();
                int index = this.position;
                int id = ((KeyEntry) entries.get(index)).getId();
                int keyMode = ((KeyEntry) response.getEntries().get(index)).getMode();
                String value = ((KeyEntry) response.getEntries().get(index)).getValue();
                int key = ((KeyEntry) response.getEntries().get(index)).getKey();
                String title = ((KeyEntry) response.getEntries().get(index)).getDetail().getTitle();
                CustomerListFragment2 keyFragment = callback.fragment;
                // setContentView runs before any findViewById below, since the lookups need the
                // inflated content; the dialog is shown first and filled in afterwards.
                Dialog dialog = new Dialog(keyFragment.activity, 2132017451);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(keyFragment.activity.getColor(2131099706)));
                dialog.setContentView(2131558477);
                dialog.show();
                ((AppCompatTextView) dialog.findViewById(2131362358)).setText(title);
                ((AppCompatTextView) dialog.findViewById(2131362177)).setText("Key = " + key);
                ((TextInputEditText) dialog.findViewById(2131362030)).setText(value);
                ((RadioButton) dialog.findViewById(keyMode == 1 ? 2131361953 : 2131361955)).setChecked(true);
                ((RadioGroup) dialog.findViewById(2131362333)).setOnCheckedChangeListener(new RadioChangeListener(keyFragment));
                ((AppCompatButton) dialog.findViewById(2131362158)).setOnClickListener(new DismissClickListener(dialog, 12));
                ((AppCompatButton) dialog.findViewById(2131362162))
                        .setOnClickListener(new ActionClickListener(keyFragment, id, dialog));
                return;
            case 5:
                // Same shape as mode 1, but the fragment's items are ListItems and their code goes
                // to the options dialog.
                CustomerListResponseHandler searchHandler = (CustomerListResponseHandler) ((MultiTypeListAdapter) this.owner).filter;
                if (searchHandler != null) {
                    SearchFragment2 fragment = searchHandler.owner;
                    fragment.activity.showOptionsDialog(((ListItem) fragment.adapter.items.get(this.position)).getCode());
                    return;
                }
                return;
            case 6:
                // The chooser's dialog closes first, then its owner receives the tapped string
                // with the callback's stored index and label.
                ChooserCallback itemHolder = (ChooserCallback) ((SettingsAdapter) this.owner).host;
                if (itemHolder != null) {
                    itemHolder.dialog.dismiss();
                    itemHolder.owner.onValueSelected((String) itemHolder.items.get(this.position), itemHolder.index, itemHolder.label);
                    return;
                }
                return;
            case 7:
                MultiHolder optionHolder = (MultiHolder) ((SettingsAdapter) this.owner).host;
                if (optionHolder != null) {
                    optionHolder.dialContact(this.position);
                    return;
                }
                return;
            default:
                MultiHolder detailHolder = (MultiHolder) ((SettingsAdapter) this.owner).host;
                if (detailHolder != null) {
                    detailHolder.dialContact(this.position);
                    return;
                }
                return;
        }
    }
}
