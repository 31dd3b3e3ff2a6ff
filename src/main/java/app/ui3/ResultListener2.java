/*
 * Receives customer-list responses and pull-to-refresh gestures for CustomerListFragment and
 * writes the results into its adapter, views and paging fields. A refresh only calls
 * loadCustomers, whose response arrives at a separate type 1 instance. A first-page response
 * clears the adapter, parses a DocumentPage with Gson, fills the list and registers an
 * InfiniteScrollListener built from this listener. A type 2 response appends a further page. Both
 * paths append a CustomerRecord(0) footer placeholder while currentPage is below totalPages, and
 * otherwise set lastPage.
 */
package app.ui3;

import app.adapter.MultiTypeListAdapter;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.customer.CustomerRecord;
import app.customer.DocumentPage;
import app.network.ResponseListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.StringReader;
import java.util.List;

/**
 * The type picks the behaviour. 2 (next page) appends a fetched page to the list, and any other value rebuilds
 * the list from scratch. In onError only type 1 also dismisses the dialog and shows the empty
 * view.
 */
public final class ResultListener2 implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    public final int type;
    /**
     * Fragment whose adapter, dialogs and paging fields every callback reads and writes.
     */
    public final CustomerListFragment fragment;

    public ResultListener2(CustomerListFragment customerListFragment, int type) {
        this.type = type;
        this.fragment = customerListFragment;
    }

    @Override // app.refresh.ApiCallback
    public final void onRefresh() {
        this.fragment.loadCustomers();
    }

    @Override // app.network.ResponseListener
    public final void onSuccess(String str) {
        switch (this.type) {
            case 2:
                DocumentPage documentPage = new Gson().fromJson(str, DocumentPage.class);
                if (documentPage == null || documentPage.getRecords() == null) {
                    return;
                }
                CustomerListFragment customerListFragment = this.fragment;
                customerListFragment.totalPages = documentPage.getPagination().getTotalPages();
                MultiTypeListAdapter multiTypeListAdapter = customerListFragment.customerAdapter;
                multiTypeListAdapter.hasFooter = false;
                // Removes the last entry whenever it is non-null; after a load that expected more
                // pages, that entry is the CustomerRecord(0) placeholder appended at the end.
                int size = multiTypeListAdapter.items.size() - 1;
                if (((CustomerRecord) multiTypeListAdapter.items.get(size)) != null) {
                    multiTypeListAdapter.items.remove(size);
                    multiTypeListAdapter.notifyItemRemoved(size);
                }
                // loading is cleared only after a page has parsed with non-null records.
                customerListFragment.loading = false;
                MultiTypeListAdapter multiTypeListAdapter2 = customerListFragment.customerAdapter;
                List<CustomerRecord> records = documentPage.getRecords();
                for (CustomerRecord customerRecord : records) {
                    multiTypeListAdapter2.items.add(customerRecord);
                }
                // The appended records, and the footer added below, are shown at the list's next
                // layout.
                multiTypeListAdapter2.notifyDataSetChanged();
                // For example, with currentPage 2 and totalPages 3 a new placeholder is appended;
                // with currentPage 3 lastPage becomes true and no placeholder is added.
                if (customerListFragment.currentPage < customerListFragment.totalPages) {
                    MultiTypeListAdapter multiTypeListAdapter3 = customerListFragment.customerAdapter;
                    multiTypeListAdapter3.hasFooter = true;
                    multiTypeListAdapter3.items.add(new CustomerRecord(0));
                    return;
                } else {
                    customerListFragment.lastPage = true;
                    return;
                }
            default:
                CustomerListFragment customerListFragment2 = this.fragment;
                // The dialog and refresh spinner are stopped before parsing, so they stop even
                // when the body fails to parse.
                customerListFragment2.progressDialog.dismiss();
                customerListFragment2.swipeRefresh.setRefreshing(false);
                // Each first-page load restarts paging from page 1 with lastPage cleared.
                customerListFragment2.currentPage = 1;
                customerListFragment2.lastPage = false;
                MultiTypeListAdapter adapter = customerListFragment2.customerAdapter;
                adapter.hasFooter = false;
                // empty the list one item at a time so every removal is notified
                while (adapter.getItemCount() > 0) {
                    CustomerRecord first = (CustomerRecord) adapter.items.get(0);
                    int index = adapter.items.indexOf(first);
                    if (index > -1) {
                        adapter.items.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }
                // A full refresh after emptying, so the rebuilt list starts from a clean adapter
                // state.
                customerListFragment2.customerAdapter.notifyDataSetChanged();
                Throwable error;
                try {
                    try {
                        // Parsing reads from a StringReader; a null result or any exception other
                        // than the two caught below reaches the outer catch, which only prints the
                        // stack trace.
                        DocumentPage documentPage2 = new Gson().fromJson(new StringReader(str), DocumentPage.class);
                        if (documentPage2.getRecords() != null && documentPage2.getRecords().size() > 0) {
                            // 8 is View.GONE, hiding the empty view while records are present.
                            customerListFragment2.emptyView.setVisibility(8);
                            // A new first page replaces the scroll listener of the one before, so only one
                            // listener pages the list.
                            customerListFragment2.customerRecycler.clearOnScrollListeners();
                            customerListFragment2.customerRecycler.addOnScrollListener(new InfiniteScrollListener(this, customerListFragment2.layoutManager, documentPage2, 2));
                            MultiTypeListAdapter multiTypeListAdapter4 = customerListFragment2.customerAdapter;
                            List<CustomerRecord> records2 = documentPage2.getRecords();
                            for (CustomerRecord customerRecord : records2) {
                                multiTypeListAdapter4.items.add(customerRecord);
                            }
                            // Since currentPage was just reset to 1, a placeholder is appended
                            // whenever totalPages is above 1; for example, totalPages 1 sets
                            // lastPage, and totalPages 4 appends the footer.
                            int totalPages = documentPage2.getPagination().getTotalPages();
                            customerListFragment2.totalPages = totalPages;
                            if (customerListFragment2.currentPage < totalPages) {
                                MultiTypeListAdapter multiTypeListAdapter5 = customerListFragment2.customerAdapter;
                                multiTypeListAdapter5.hasFooter = true;
                                multiTypeListAdapter5.items.add(new CustomerRecord(0));
                                return;
                            } else {
                                customerListFragment2.lastPage = true;
                                return;
                            }
                        }
                        // No records: the list stays empty and the empty view is shown (0 is
                        // View.VISIBLE).
                        customerListFragment2.emptyView.setVisibility(0);
                        return;
                    } catch (IllegalStateException e) {
                        // Gson parse failures are kept and their message is shown as a toast after
                        // the try.
                        error = e;
                    } catch (JsonParseException e) {
                        error = e;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                customerListFragment2.activity.showToast(error.getMessage().toString());
                return;
        }
    }

    @Override // app.network.ResponseListener
    public final void onError(String str) {
        switch (this.type) {
            case 1:
                CustomerListFragment customerListFragment = this.fragment;
                customerListFragment.progressDialog.dismiss();
                customerListFragment.swipeRefresh.setRefreshing(false);
                customerListFragment.emptyView.setVisibility(0);
                customerListFragment.activity.showToast(str);
                return;
            default:
                this.fragment.activity.showToast(str);
                return;
        }
    }
}
