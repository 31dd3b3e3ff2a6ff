/*
 * Filters a list by case-insensitive substring and hands the result to a RecyclerView adapter.
 * filterMode picks both the element type and the text field that is searched. Android's Filter
 * calls performFiltering on a worker thread and then publishResults on the UI thread.
 * publishResults sets the primary adapter's items and refreshes the secondary adapter. The filter
 * keeps the list it was built with, so every query searches that same list, never the last
 * filtered result.
 */
package app.adapter;

import android.widget.Filter;

import app.customer.CustomerRecord;
import models.ListItem;
import app.document.DocumentItem;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.ArrayList;
import java.util.List;

public final class ListFilter extends Filter {
    /**
     * Modes 0 and 2 match on titles, while modes 1, 3 and any other value match on CustomerRecord
     * names. The mode also decides which adapter class publishResults casts to.
     */
    public final int filterMode;
    /**
     * Gets the filtered list as its items.
     */
    public final Adapter primaryAdapter;
    /**
     * Gets notifyDataSetChanged once results are published. MultiTypeListAdapter passes itself as
     * both adapters.
     */
    public final Adapter secondaryAdapter;
    public final List sourceList; // full, unfiltered list

    public ListFilter(final Adapter primaryRecycler, final List customerList, final Adapter secondaryRecycler, final int mode) {
        this.filterMode = mode;
        this.primaryAdapter = primaryRecycler;
        this.secondaryAdapter = secondaryRecycler;

        this.sourceList = customerList;
    }

    @Override
    public final FilterResults performFiltering(final CharSequence charSequence) {
        FilterResults results;
        // Every element of sourceList must be the type the chosen mode expects, or the casts
        // inside the execute methods fail.
        var listToFilter = this.sourceList;
        var textQuery = charSequence;

        // Mode 0 searches DocumentItem titles, 1 and 3 search CustomerRecord names, 2 searches
        // ListItem titles, and any other mode searches CustomerRecord names.
        switch (this.filterMode) {
            case 0:
                results = this.executeItemFilter(textQuery, listToFilter);
                break;
            case 1:
                results = this.executeTaskFilter(textQuery, listToFilter);
                break;
            case 2:
                results = this.executeEntryFilter(textQuery, listToFilter);
                break;
            case 3:
                results = this.executeTransactionFilter(textQuery, listToFilter);
                break;
            default:
                results = this.executeMainFilter(textQuery, listToFilter);
                break;
        }
        return results;
    }

    /**
     * Matches DocumentItem titles. Both sides are upper-cased in the default locale, so the query
     * "inv" becomes "INV" and keeps a title such as "Invoice" ("INVOICE"). Matching elements keep
     * their original order.
     */
    private FilterResults executeItemFilter(CharSequence constraint, List<DocumentItem> source) {
        FilterResults results = new FilterResults();

        // A null or empty query counts as no filter and returns the source list object itself, not
        // a copy. After publishing, the adapter's items is then the same list as sourceList.
        if (constraint != null && constraint.length() > 0) {
            String filterPattern = constraint.toString().toUpperCase();
            ArrayList<DocumentItem> filteredList = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getTitle().toUpperCase().contains(filterPattern)) {
                    filteredList.add(source.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            results.count = source.size();
            results.values = source;
        }
        return results;
    }

    /**
     * Same scheme as executeItemFilter, but it matches CustomerRecord names.
     */
    private FilterResults executeTaskFilter(CharSequence constraint, List<CustomerRecord> source) {
        FilterResults results = new FilterResults();

        if (constraint != null && constraint.length() > 0) {
            String filterPattern = constraint.toString().toUpperCase();
            ArrayList<CustomerRecord> filteredList = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getName().toUpperCase().contains(filterPattern)) {
                    filteredList.add(source.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            results.count = source.size();
            results.values = source;
        }
        return results;
    }

    /**
     * Same scheme as executeItemFilter, but it matches ListItem titles.
     */
    private FilterResults executeEntryFilter(CharSequence constraint, List<ListItem> source) {
        FilterResults results = new FilterResults();

        if (constraint != null && constraint.length() > 0) {
            String filterPattern = constraint.toString().toUpperCase();
            ArrayList<ListItem> filteredList = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getTitle().toUpperCase().contains(filterPattern)) {
                    filteredList.add(source.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            results.count = source.size();
            results.values = source;
        }
        return results;
    }

    /**
     * Used in mode 3. Its matching is the same name match as executeTaskFilter.
     */
    private FilterResults executeTransactionFilter(CharSequence constraint, List<CustomerRecord> source) {
        FilterResults results = new FilterResults();

        if (constraint != null && constraint.length() > 0) {
            String filterPattern = constraint.toString().toUpperCase();
            ArrayList<CustomerRecord> filteredList = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getName().toUpperCase().contains(filterPattern)) {
                    filteredList.add(source.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            results.count = source.size();
            results.values = source;
        }
        return results;
    }

    /**
     * Used for any mode other than 0 to 3. It matches CustomerRecord names in the same way.
     */
    private FilterResults executeMainFilter(CharSequence constraint, List<CustomerRecord> source) {
        FilterResults results = new FilterResults();

        if (constraint != null && constraint.length() > 0) {
            String filterPattern = constraint.toString().toUpperCase();
            ArrayList<CustomerRecord> filteredList = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getName().toUpperCase().contains(filterPattern)) {
                    filteredList.add(source.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            results.count = source.size();
            results.values = source;
        }
        return results;
    }

    @Override
    public final void publishResults(final CharSequence constraint, final FilterResults filterResult) {
        // Modes 0 to 2 expect MultiTypeListAdapter instances and mode 3 expects
        // TransactionAdapter. Passing any other adapter class for a mode throws ClassCastException
        // here.
        switch (this.filterMode) {
            case 0:
                ((MultiTypeListAdapter) this.primaryAdapter).items = (List) filterResult.values;
                ((MultiTypeListAdapter) this.secondaryAdapter).notifyDataSetChanged();
                return;
            case 1:
                ((MultiTypeListAdapter) this.primaryAdapter).items = (List) filterResult.values;
                ((MultiTypeListAdapter) this.secondaryAdapter).notifyDataSetChanged();
                return;
            case 2:
                ((MultiTypeListAdapter) this.primaryAdapter).items = (List) filterResult.values;
                ((MultiTypeListAdapter) this.secondaryAdapter).notifyDataSetChanged();
                return;
            case 3:
                ((TransactionAdapter) this.primaryAdapter).items = (List) filterResult.values;
                ((TransactionAdapter) this.secondaryAdapter).notifyDataSetChanged();
                // Any mode above 3 falls through to the same TransactionAdapter handling as mode
                // 3.
                return;
        }

        ((TransactionAdapter) this.primaryAdapter).items = (List) filterResult.values;
        ((TransactionAdapter) this.secondaryAdapter).notifyDataSetChanged();
    }
}
