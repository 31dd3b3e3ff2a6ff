/*
 * Turns search replies into rows of SearchFragment's TransactionAdapter, keeping a blank
 * CustomerRecord at the end as a loading footer while more pages remain. Mode 1 handles a fresh
 * search: it clears the list, resets paging, adds the first page and installs an
 * InfiniteScrollListener that carries this callback. Any other mode appends a page after removing
 * the trailing entry. Both paths set lastPage once currentPage reaches totalPages, and onRefresh
 * just starts a fresh search.
 */
package app.ui3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.StringReader;

import app.adapter.TransactionAdapter;
import app.customer.CustomerRecord;
import app.customer.DocumentPage;
import app.network.ResponseListener;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

public final class SearchResultCallback implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {

    public final SearchFragment fragment;
    public final int mode;

    public SearchResultCallback(final SearchFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchItems();
    }

    @Override
    public void onSuccess(final String response) {
        switch (mode) {
            default: {
                DocumentPage documentPage = new Gson().fromJson(response, DocumentPage.class);

                // A reply that parses to null or has no record list leaves the rows as they are.
                if (documentPage != null && documentPage.getRecords() != null) {
                    fragment.totalPages = documentPage.getPagination().getTotalPages();

                    final TransactionAdapter adapter = fragment.resultAdapter;

                    // drop the loading footer before the next page is appended
                    adapter.showFooter = false;
                    // Example: with 101 entries, 100 records plus the footer, index 100 is removed
                    // before the new records are added.
                    int position = adapter.items.size() - 1;
                    CustomerRecord result = (CustomerRecord) adapter.items.get(position);
                    if (result != null) {
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    fragment.loading = false;
                    for (CustomerRecord item : documentPage.getRecords()) {
                        adapter.items.add(item);
                    }

                    // currentPage is not changed here; for example, page 2 of 3 adds a footer
                    // again, while page 3 of 3 marks the last page.
                    if (fragment.currentPage < fragment.totalPages) {
                        // an empty record serves as the loading footer
                        adapter.showFooter = true;
                        CustomerRecord item = new CustomerRecord(0);
                        adapter.items.add(item);
                    } else {
                        fragment.lastPage = true;
                    }
                    // The appended rows and the new footer are shown at the list's next layout.
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case 1: {
                fragment.loadingDialog.dismiss();
                // A fresh reply shows empty_view and hides empty_error; an empty result reverses
                // this below.
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);

                fragment.swipeRefresh.setRefreshing(false);

                // Paging state restarts so the new query begins at page 1 with no last page
                // reached.
                fragment.currentPage = 1;
                fragment.lastPage = false;
                final TransactionAdapter adapter = fragment.resultAdapter;
                adapter.showFooter = false;
                // Removes entries from the front one at a time, announcing each removal, until the
                // adapter reports no items.
                while (adapter.getItemCount() > 0) {
                    final CustomerRecord item = (CustomerRecord) adapter.items.get(0);
                    final int position = adapter.items.indexOf(item);
                    if (position > -1) {
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }
                adapter.notifyDataSetChanged();

                try {
                    // Parsed inside try so that malformed JSON shows a toast instead of crashing;
                    // a null record list raises NullPointerException, which the second catch only
                    // prints.
                    final DocumentPage documentPages = new Gson().fromJson(new StringReader(response), DocumentPage.class);

                    if (documentPages.getRecords().size() > 0) {
                        // A new first page replaces the scroll listener of the one before, so only one
                        // listener pages the list.
                        fragment.recyclerView.clearOnScrollListeners();
                        fragment.recyclerView.addOnScrollListener(new InfiniteScrollListener(this, fragment.layoutManager, documentPages, 1));

                        for (CustomerRecord item : documentPages.getRecords()) {
                            adapter.items.add(item);
                        }

                        fragment.totalPages = documentPages.getPagination().getTotalPages();

                        // Example: totalPages 4 adds a footer; totalPages 1 sets lastPage with no
                        // footer.
                        if (fragment.currentPage < fragment.totalPages) {
                            adapter.showFooter = true;
                            CustomerRecord item = new CustomerRecord(0);
                            adapter.items.add(item);
                        } else fragment.lastPage = true;
                    } else {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.errorView.setVisibility(View.VISIBLE);
                    }
                } catch (IllegalStateException | JsonParseException e) {
                    fragment.activity.showToast(e.getMessage().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onError(final String error) {
        // Only a fresh search (mode 1) resets the dialog, spinner and views; a failed append in
        // any other mode just shows the toast and keeps the rows already loaded.
        switch (mode) {

            default:
                fragment.activity.showToast(error);
                break;

            case 1:
                fragment.loadingDialog.dismiss();
                fragment.swipeRefresh.setRefreshing(false);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.activity.showToast(error);
                break;
        }
    }
}
