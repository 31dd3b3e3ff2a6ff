/*
 * Handles swipe-to-refresh and API responses for ItemListFragment, with kind choosing the
 * behavior. Kind 2 treats the response as a first page. It resets paging, empties the adapter,
 * parses the JSON, fills the list and installs an InfiniteScrollListener for later pages. Every
 * other kind treats it as a following page. It drops the footer row, appends the items and adds a
 * new footer while pages remain. onRefresh reloads page 1 for any kind, and onError shows the
 * message; kind 2 also closes the progress dialog and shows the empty view.
 */
package app.ui3;

import android.view.View;

import java.io.StringReader;
import java.util.List;

import app.adapter.MultiTypeListAdapter;
import app.document.DocumentItem;
import app.document.DocumentResponse;
import com.google.gson.Gson;
import app.network.ResponseListener;

public final class ResultListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    public final ItemListFragment owner;
    public final int kind;

    public ResultListener(ItemListFragment itemListFragment, int kind) {
        this.kind = kind;
        this.owner = itemListFragment;
    }

    @Override
    public void onSuccess(String str) {
        switch (kind) {
            case 2:
                ItemListFragment itemListFragment = this.owner;
                itemListFragment.progressDialog.dismiss();
                // The list container is shown and the empty view hidden up front. An empty
                // response switches them back below.
                itemListFragment.loadingView.setVisibility(View.VISIBLE);
                itemListFragment.emptyView.setVisibility(View.GONE);
                itemListFragment.refreshLayout.setRefreshing(false);
                // Paging restarts at page 1, matching the page that fetchItems requested.
                itemListFragment.currentPage = 1;
                itemListFragment.lastPage = false;
                MultiTypeListAdapter multiTypeListAdapter = itemListFragment.adapter;
                multiTypeListAdapter.hasFooter = false;
                // Rows are removed one at a time from the front, each with its own removal notice,
                // until the adapter reports no items.
                while (multiTypeListAdapter.getItemCount() > 0) {
                    DocumentItem documentItem = (DocumentItem) multiTypeListAdapter.items.get(0);
                    int indexOf = multiTypeListAdapter.items.indexOf(documentItem);
                    if (indexOf > -1) {
                        multiTypeListAdapter.items.remove(indexOf);
                        multiTypeListAdapter.notifyItemRemoved(indexOf);
                    }
                }
                multiTypeListAdapter.notifyDataSetChanged();
                Throwable error;
                try {
                    try {
                        DocumentResponse documentResponse = new Gson().fromJson(new StringReader(str), DocumentResponse.class);
                        if (documentResponse.getItems().size() > 0) {
                            // A new first page replaces the scroll listener of the one before, so only one
                            // listener pages the list.
                            itemListFragment.list.clearOnScrollListeners();
                            // The scroll listener keeps this response, so its paging next link
                            // decides whether page 2 is requested. It is built with this callback
                            // as target so it can read the fragment's flags through it.
                            itemListFragment.list.addOnScrollListener(new InfiniteScrollListener(this, itemListFragment.layoutManager, documentResponse, 0));
                            List<DocumentItem> items = documentResponse.getItems();
                            for (DocumentItem documentItem2 : items) {
                                multiTypeListAdapter.items.add(documentItem2);
                            }
                            int totalPages2 = documentResponse.getPagination().getTotalPages();
                            itemListFragment.totalPages = totalPages2;
                            // With totalPages 3 and currentPage 1, a footer item is added as the
                            // last row. With totalPages 1, lastPage is set instead and scrolling
                            // stops requesting pages.
                            if (itemListFragment.currentPage < totalPages2) {
                                multiTypeListAdapter.hasFooter = true;
                                multiTypeListAdapter.items.add(new DocumentItem(0));
                            } else {
                                itemListFragment.lastPage = true;
                            }
                        } else {
                            itemListFragment.loadingView.setVisibility(View.GONE);
                            itemListFragment.emptyView.setVisibility(View.VISIBLE);
                        }
                        return;
                    } catch (IllegalStateException | com.google.gson.JsonSyntaxException e) {
                        error = e;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                itemListFragment.activity.showToast(error.getMessage().toString());
                return;
            default:
                DocumentResponse documentResponse2 = new Gson().fromJson(str, DocumentResponse.class);
                // A null response or a null item list leaves the list and the loading flag
                // unchanged.
                if (!(documentResponse2 == null || documentResponse2.getItems() == null)) {
                    int totalPages3 = documentResponse2.getPagination().getTotalPages();
                    ItemListFragment itemListFragment2 = this.owner;
                    itemListFragment2.totalPages = totalPages3;
                    MultiTypeListAdapter multiTypeListAdapter2 = itemListFragment2.adapter;
                    multiTypeListAdapter2.hasFooter = false;
                    // The last row is taken to be the footer added with the previous page. size is
                    // items.size() - 1, so the list must not be empty here.
                    int size = multiTypeListAdapter2.items.size() - 1;
                    if (((DocumentItem) multiTypeListAdapter2.items.get(size)) != null) {
                        multiTypeListAdapter2.items.remove(size);
                        multiTypeListAdapter2.notifyItemRemoved(size);
                    }
                    // Clearing loading here lets the scroll listener request the page after this
                    // one.
                    itemListFragment2.loading = false;
                    List<DocumentItem> items2 = documentResponse2.getItems();
                    for (DocumentItem documentItem3 : items2) {
                        multiTypeListAdapter2.items.add(documentItem3);
                    }
                    // The scroll listener advanced currentPage before this request. With 3 pages
                    // in total, a response for page 2 adds a footer, and a response for page 3
                    // sets lastPage.
                    if (itemListFragment2.currentPage < itemListFragment2.totalPages) {
                        multiTypeListAdapter2.hasFooter = true;
                        multiTypeListAdapter2.items.add(new DocumentItem(0));
                    } else {
                        itemListFragment2.lastPage = true;
                    }
                    // The appended rows and the new footer are shown at the list's next layout.
                    multiTypeListAdapter2.notifyDataSetChanged();
                }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reuses fetchItems, so the reload keeps the current query and starts again from
        // page 1.
        this.owner.fetchItems();
    }

    @Override
    public void onError(String str) {
        // Kind 2 also takes the screen out of its loading state: it closes the progress dialog,
        // stops the refresh spinner and shows the empty view.
        switch (this.kind) {
            case 2:
                ItemListFragment itemListFragment = this.owner;
                itemListFragment.progressDialog.dismiss();
                itemListFragment.refreshLayout.setRefreshing(false);
                itemListFragment.loadingView.setVisibility(View.GONE);
                itemListFragment.emptyView.setVisibility(View.VISIBLE);
                itemListFragment.activity.showToast(str);
                return;
            default:
                this.owner.activity.showToast(str);
                return;
        }
    }
}
