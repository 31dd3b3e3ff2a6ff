/*
 * Handles refreshes and server responses for the paged list in SearchFragment2, with mode choosing
 * the path. Mode 2 handles a first page: it resets paging state and views, empties the adapter,
 * fills it with the parsed items, installs a fresh InfiniteScrollListener and adds a loading
 * footer row when more pages remain. Any other mode handles a following page: it drops the
 * trailing footer row, appends the items and either adds a new footer or marks the last page. A
 * refresh always reloads through loadSearchResults; errors show a toast, and mode 2 also stops the
 * dialog and the spinner.
 */
package app.ui3;

import android.view.View;

import java.io.StringReader;
import java.util.List;

import app.network.ResponseListener;
import models.ListItem;
import models.ListResponse;
import com.google.gson.Gson;

public final class CustomerListResponseHandler
            implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, ResponseListener {
        public final SearchFragment2 owner;
        /**
         * 2 selects first-page handling; every other value is treated as a following page.
         */
        public final int mode;

        public CustomerListResponseHandler(SearchFragment2 owner, int mode) {
            this.mode = mode;
            this.owner = owner;
        }

        @Override
        public void onRefresh() {
            owner.loadSearchResults();
        }

        @Override
        public void onSuccess(String response) {
            switch (mode) {
                default:
                    ListResponse listResponse = new Gson().fromJson(response,
                            ListResponse.class);
                    if (listResponse != null &&
                            listResponse.getItems() != null) {
                        // offset holds the total page count from the pagination block, not a row
                        // offset; currentPage is compared with it below and is not advanced here.
                        owner.offset = listResponse.getPagination().getTotalPages();
                        owner.adapter.hasFooter = false;
                        // drop the loading footer before appending the next page
                        int loadingIndex = owner.adapter.items.size() - 1;
                        ListItem loadingModel = (ListItem) owner.adapter
                                .items.get(loadingIndex);
                        // A null last entry is left in place and the new items are appended after
                        // it.
                        if (loadingModel != null) {
                            owner.adapter.items.remove(loadingIndex);
                            owner.adapter.notifyItemRemoved(loadingIndex);
                        }
                        owner.loading = false;
                        for (ListItem item : (List<ListItem>) listResponse.getItems()) {
                            owner.adapter.items.add(item);
                        }
                        // A footer is added only while pages remain. E.g. page 2 of 5 adds the
                        // footer, and page 5 of 5 sets lastPage instead.
                        if (owner.currentPage < owner.offset) {
                            // enable loading indicator
                            owner.adapter.hasFooter = true;
                            owner.adapter.items.add(new ListItem(0));
                        } else
                            owner.lastPage = true;
                        // The appended rows and the new footer are shown at the list's next layout.
                        owner.adapter.notifyDataSetChanged();
                    }
                    return;
                case 2:
                    // Before parsing, noResultsLayout is made visible and progressLayout hidden;
                    // an empty result swaps them back further down.
                    owner.loadingDialog.dismiss();
                    owner.noResultsLayout.setVisibility(View.VISIBLE);
                    owner.progressLayout.setVisibility(View.GONE);
                    owner.swipeRefresh.setRefreshing(false);
                    // Paging restarts from page 1 with lastPage cleared, so a new result set is
                    // paged from its beginning.
                    owner.currentPage = 1;
                    owner.lastPage = false;
                    owner.adapter.hasFooter = false;
                    // Rows are taken from the front one at a time with a removal notice each;
                    // hasFooter was cleared just above.
                    while (owner.adapter.getItemCount() > 0) {
                        ListItem item = (ListItem) owner.adapter.items.get(0);
                        int index = owner.adapter.items.indexOf(item);
                        if (index > -1) {
                            owner.adapter.items.remove(index);
                            owner.adapter.notifyItemRemoved(index);
                        }
                    }
                    // A full refresh follows the single removals so the list is redrawn empty
                    // before new rows arrive.
                    owner.adapter.notifyDataSetChanged();
                    try {
                        Gson gson = new Gson();
                        ListResponse result = gson.fromJson(new StringReader(response),
                                ListResponse.class);
                        // A body that parses to null makes this line throw NullPointerException,
                        // which falls to the last catch and is only printed, leaving the list
                        // empty.
                        List<ListItem> reportItems = result.getItems();
                        int productCount = reportItems.size();
                        if (productCount > 0) {
                            // A new first page replaces the scroll listener of the one before, so only one
                            // listener pages the list.
                            owner.recyclerView.clearOnScrollListeners();
                            owner.recyclerView.addOnScrollListener(new InfiniteScrollListener(this, owner.layoutManager,
                                    result, 3));
                            for (ListItem item : (List<ListItem>) result.getItems()) {
                                owner.adapter.items.add(item);
                            }
                            // E.g. currentPage 1 with 3 total pages adds a footer row; with 1
                            // total page lastPage is set and no footer is added.
                            owner.offset = result.getPagination().getTotalPages();
                            if (owner.currentPage < owner.offset) {
                                // enable loading indicator
                                owner.adapter.hasFooter = true;
                                owner.adapter.items.add(new ListItem(0));
                            } else
                                owner.lastPage = true;
                        } else {
                            // An empty item list hides noResultsLayout again and shows
                            // progressLayout, and no scroll listener is installed.
                            owner.noResultsLayout.setVisibility(View.GONE);
                            owner.progressLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (IllegalStateException | com.google.gson.JsonParseException exception) {
                        // Malformed JSON or a type mismatch shows the parser's message as a toast.
                        owner.activity.showToast(exception.getMessage().toString());
                    }
                    catch (Exception exception) {exception.printStackTrace();}
            }
        }

        @Override
        public void onError(String error) {
            switch (mode) {
                default:
                    // A failed following page only shows the message; the footer row and paging
                    // state stay as they were.
                    owner.activity.showToast(error);
                    return;
                case 2:
                    // A failed first page stops the dialog and the spinner and shows
                    // progressLayout before the message.
                    owner.loadingDialog.dismiss();
                    owner.swipeRefresh.setRefreshing(false);
                    owner.noResultsLayout.setVisibility(View.GONE);
                    owner.progressLayout.setVisibility(View.VISIBLE);
                    owner.activity.showToast(error);
                    return;
            }
        }
    }
