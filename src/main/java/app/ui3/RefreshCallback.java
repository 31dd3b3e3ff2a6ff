/*
 * Serves a ResultsFragment as both its pull-to-refresh listener and the receiver of its paged list
 * replies. onRefresh calls loadPage, which asks for page 1 and hands the reply to a callback of
 * kind 1. That kind empties the list, resets the paging state, appends the first page and installs
 * an InfiniteScrollListener; replies of any other kind append a further page. Both paths share the
 * fragment's adapter items, currentPage, totalPages, endReached and loading fields, and mark more
 * pages with a placeholder CustomerRecord(0) at the end of the list.
 */
package app.ui3;

import java.io.StringReader;
import java.util.List;

import app.adapter.TransactionAdapter;
import app.network.ResponseListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.customer.CustomerRecord;
import app.customer.DocumentPage;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    public final ResultsFragment owner;
    /**
     * 1 selects the first-page handling; any other value appends a later page. onRefresh ignores
     * it.
     */
    public final int kind;

    @Override
    public void onRefresh() {
        // Pull to refresh always restarts from page 1, whatever kind this callback has.
        owner.loadPage();
    }

    public RefreshCallback(ResultsFragment resultsFragment, int i) {
        this.kind = i;
        this.owner = resultsFragment;
    }

    @Override
    public void onSuccess(final String s) {
        switch (this.kind) {
            case 1: {
                // First page: clear the list and fill it again
                final ResultsFragment resultsFragment = owner;
                resultsFragment.progressDialog.dismiss();
                // The view named emptyView is shown by default and swapped for errorView below
                // only when the page holds no records.
                resultsFragment.emptyView.setVisibility(0);
                resultsFragment.errorView.setVisibility(8);
                resultsFragment.swipeRefresh.setRefreshing(false);
                // Paging starts over, so a footer left over from an earlier page does not count
                // against the new total.
                resultsFragment.currentPage = 1;
                resultsFragment.endReached = false;
                final TransactionAdapter adapter2 = resultsFragment.adapter;
                adapter2.showFooter = false;
                // Empties the list from the front and announces each removal; indexOf finds the
                // first equal entry, which normally is the one just read at position 0.
                while (adapter2.getItemCount() > 0) {
                    final CustomerRecord customerRecord2 = (CustomerRecord) adapter2.items.get(0);
                    final int index = adapter2.items.indexOf(customerRecord2);
                    if (index > -1) {
                        adapter2.items.remove(index);
                        adapter2.notifyItemRemoved(index);
                    }
                }
                resultsFragment.adapter.notifyDataSetChanged();
                try {
                    // A parse failure lands in the catch blocks below, which leave the list empty.
                    final DocumentPage documentPage = new Gson().fromJson(new StringReader(s), DocumentPage.class);
                    if (documentPage.getRecords().size() > 0) {
                        // A new first page replaces the scroll listener of the one before, so only one
                        // listener pages the list.
                        resultsFragment.recyclerView.clearOnScrollListeners();
                        resultsFragment.recyclerView.addOnScrollListener(new InfiniteScrollListener(this, resultsFragment.layoutManager, documentPage, 4));
                        final TransactionAdapter adapter3 = resultsFragment.adapter;
                        final List a = documentPage.getRecords();
                        for (final CustomerRecord o2 : (List<CustomerRecord>) a) {
                            adapter3.items.add(o2);
                        }
                        // The first page is page 1, so with totalPages 3 the check is 1 < 3 and a
                        // footer is added; with totalPages 1 the list is marked complete.
                        final int totalPages = resultsFragment.totalPages = documentPage.getPagination().getTotalPages();
                        if (resultsFragment.currentPage < totalPages) {
                            // A placeholder entry shows the loading footer
                            resultsFragment.adapter.showFooter = true;
                            resultsFragment.adapter.items.add(new CustomerRecord(0));
                            return;
                        }
                        resultsFragment.endReached = true;
                        return;
                    }
                    resultsFragment.emptyView.setVisibility(8);
                    resultsFragment.errorView.setVisibility(0);
                    return;
                }
                catch (IllegalStateException ex) {
                    // Gson's state and parse errors reach the user as a toast; any other failure
                    // is only printed.
                    resultsFragment.activity.showToast(ex.getMessage().toString());
                }
                catch (JsonParseException ex) {
                    resultsFragment.activity.showToast(ex.getMessage().toString());
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
            default: {
                // Next page: drop the loading footer and append the results
                final DocumentPage documentPage = new Gson().fromJson(s, DocumentPage.class);
                // A reply that yields no page or no records changes nothing, so the footer and the
                // loading flag stay as they were.
                if (documentPage != null && documentPage.getRecords() != null) {
                    final int totalPages = documentPage.getPagination().getTotalPages();
                    final ResultsFragment o = this.owner;
                    o.totalPages = totalPages;
                    final TransactionAdapter adapter = o.adapter;
                    adapter.showFooter = false;
                    // The last entry is taken to be the placeholder added with the previous page
                    // and is removed before the new rows go in, so it does not end up between
                    // them.
                    final int last = adapter.items.size() - 1;
                    if ((CustomerRecord) adapter.items.get(last) != null) {
                        adapter.items.remove(last);
                        adapter.notifyItemRemoved(last);
                    }
                    // The loading flag is cleared only after the footer is gone and before the
                    // rows are appended.
                    o.loading = false;
                    final TransactionAdapter adapter2 = o.adapter;
                    final List a = documentPage.getRecords();
                    for (final CustomerRecord record : (List<CustomerRecord>) a) {
                        adapter2.items.add(record);
                    }
                    // currentPage is not advanced here, so this check uses whatever value was set
                    // before the request; with currentPage 2 and totalPages 3 a new footer is
                    // added, and with 3 of 3 the list is marked complete.
                    if (o.currentPage < o.totalPages) {
                        o.adapter.showFooter = true;
                        o.adapter.items.add(new CustomerRecord(0));
                    } else {
                        o.endReached = true;
                    }
                    // The appended rows and the new footer are shown at the list's next layout.
                    o.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public void onError(final String s) {
        // A failed first page stops the dialog and spinner and shows errorView; a failed later
        // page only shows the message and leaves the list and its footer as they are.
        switch (this.kind) {
            case 1: {
                final ResultsFragment o = this.owner;
                o.progressDialog.dismiss();
                o.swipeRefresh.setRefreshing(false);
                o.emptyView.setVisibility(8);
                o.errorView.setVisibility(0);
                o.activity.showToast(s);
                return;
            }
            default: {
                this.owner.activity.showToast(s);
                return;
            }
        }
    }
}
