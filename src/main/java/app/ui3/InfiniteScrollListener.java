/*
 * Loads the next page of a list when the user scrolls to its end, for five list screens chosen by
 * kind. A response callback creates it after a page arrives and passes itself as target and the
 * parsed page as data. On each scroll it reads the loading and last-page flags from the callback's
 * fragment. When the last row is visible and the page has a next link, it sets the fragment's
 * loading flag, advances the fragment's current page, and enqueues the matching API call with a
 * new callback. Setting loading before each request keeps further scrolls from enqueuing the same
 * page twice.
 */
package app.ui3;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.customer.DocumentPage;
import app.document.DocumentResponse;
import models.ListResponse;
import app.network.ApiService;
import app.network.ResponseListener;
import app.prefs.Prefs;

import java.io.Serializable;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final ResponseListener target;
    public final LinearLayoutManager layoutManager;
    /**
     * The page response this listener was built for. Its paging next link, not the fragment's page
     * count, decides whether another page is requested.
     */
    public final Serializable data;
    /**
     * Set to 0 by the constructor, which selects the paging check in onScrolled.
     */
    public final int state;
    public final int kind;


    public InfiniteScrollListener(ResponseListener target, LinearLayoutManager layoutManager, Serializable data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.layoutManager = layoutManager;
        this.state = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int state = this.state;
        if (state == 0) {
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            // This fires once the visible rows reach the end of the adapter. For example, 10 rows
            // visible from position 35 in a list of 45 gives 10 + 35 >= 45, which triggers a load.
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, and that case is
            // excluded.
            if (!isLoading() && !isLastPage() && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                loadNextPage();
            }
        }
        if (state == 1) {
            throw null;
        }
        if (state == 2) {
            throw null;
        }
    }

    public boolean isLastPage() {
        // Each kind casts target to the callback type that created this listener and reads its
        // fragment's flag. Kind 4 and above use RefreshCallback, whose fragment names the flag
        // endReached.
        switch (kind) {
            case 0:
                return ((ResultListener) this.target).owner.lastPage;
            case 1:
                return ((SearchResultCallback) this.target).fragment.lastPage;
            case 2:
                return ((ResultListener2) this.target).fragment.lastPage;
            case 3:
                return ((CustomerListResponseHandler) this.target).owner.lastPage;
            default:
                return ((RefreshCallback) this.target).owner.endReached;
        }
    }

    public boolean isLoading() {
        switch (kind) {
            case 0:
                return ((ResultListener) this.target).owner.loading;
            case 1:
                return ((SearchResultCallback) this.target).fragment.loading;
            case 2:
                return ((ResultListener2) this.target).fragment.loading;
            case 3:
                return ((CustomerListResponseHandler) this.target).owner.loading;
            default:
                return ((RefreshCallback) this.target).owner.loading;
        }
    }

    public void loadNextPage() {
        switch (kind) {
            case 0: {
                retrofit2.Call<okhttp3.ResponseBody> api;
                DocumentResponse documentResponse = (DocumentResponse) this.data;
                // A null next link means the server has no further page. Nothing is requested
                // then, and the loading flag is left as it is.
                if (documentResponse.getPaging().getNext() != null) {
                    ItemListFragment fragment = ((ResultListener) this.target).owner;
                    fragment.loading = true;
                    // currentPage is advanced before the request. With page 1 shown, the call asks
                    // for page 2, and the callback's comparison with totalPages sees the page just
                    // requested.
                    int page = fragment.currentPage + 1;
                    fragment.currentPage = page;
                    api = ((ApiService) ApiClient.getInstance().getService()).getUsers(fragment.query, page, Prefs.getString("LOGIN_TOKEN"));
                    // ResultListener kind 3 goes through its default branch, which appends to the
                    // list rather than replacing it.
                    ApiClient.enqueue(fragment.activity, api, new ResultListener(fragment, 3));
                }
                return;
            }
            case 1: {
                DocumentPage documentPage = (DocumentPage) this.data;
                if (documentPage.getPaging().getNext() != null) {
                    SearchFragment fragment = ((SearchResultCallback) this.target).fragment;
                    fragment.loading = true;
                    int page = fragment.currentPage + 1;
                    fragment.currentPage = page;
                    ApiService apiService = (ApiService) ApiClient.getInstance().getService();
                    int productType = fragment.productType;
                    String query = fragment.query;
                    String token = Prefs.getString("LOGIN_TOKEN");
                    retrofit2.Call<okhttp3.ResponseBody> customersByStatus = apiService.getCustomersByStatus(productType, fragment.pageSize, query, page, token);
                    ApiClient.enqueue(fragment.activity, customersByStatus, new SearchResultCallback(fragment, 2));
                    return;
                }
                return;
            }
            case 2: {
                DocumentPage documentPage3 = (DocumentPage) this.data;
                if (documentPage3.getPaging().getNext() != null) {
                    CustomerListFragment fragment = ((ResultListener2) this.target).fragment;
                    fragment.loading = true;
                    int page = fragment.currentPage + 1;
                    fragment.currentPage = page;
                    // Kind 2 pages upcoming EMI entries for the fragment's userId rather than for
                    // a search query.
                    retrofit2.Call<okhttp3.ResponseBody> upcomingEmi = ApiClient.getInstance().getService().getUpcomingEmi(fragment.userId, page, Prefs.getString("LOGIN_TOKEN"));
                    ApiClient.enqueue(fragment.activity, upcomingEmi, new ResultListener2(fragment, 2));
                    return;
                }
                return;
            }
            case 3: {
                // Kind 3 reads a ListResponse rather than a DocumentPage, so data must be of that
                // type or the cast fails.
                ListResponse itemPage = (ListResponse) this.data;
                if (itemPage.getPaging().getNext() != null) {
                    SearchFragment2 fragment = ((CustomerListResponseHandler) this.target).owner;
                    fragment.loading = true;
                    int page2 = fragment.currentPage + 1;
                    fragment.currentPage = page2;
                    // SearchFragment2 keeps its text in searchQuery, and its pages go through the
                    // same getUsers call as kind 0.
                    retrofit2.Call<okhttp3.ResponseBody> apiCall2 = ApiClient.getInstance().getService().getUsers(fragment.searchQuery, page2, Prefs.getString("LOGIN_TOKEN"));
                    ApiClient.enqueue(fragment.activity, apiCall2, new CustomerListResponseHandler(fragment, 3));
                }
                return;
            }
            default: {
                DocumentPage documentPage4 = (DocumentPage) this.data;
                if (documentPage4.getPaging().getNext() != null) {
                    ResultsFragment fragment = ((RefreshCallback) this.target).owner;
                    fragment.loading = true;
                    int page = fragment.currentPage + 1;
                    fragment.currentPage = page;
                    retrofit2.Call<okhttp3.ResponseBody> apiCall = ApiClient.getInstance().getService()
                            .getCustomersByStatus(fragment.productType, fragment.status, fragment.query, page, Prefs.getString("LOGIN_TOKEN"));
                    ApiClient.enqueue(fragment.activity, apiCall, new RefreshCallback(fragment, 2));
                }
                return;
            }
        }
    }
}
