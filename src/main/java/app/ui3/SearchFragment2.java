/*
 * Shows a searchable customer list. initViews builds a MultiTypeListAdapter in a vertical
 * RecyclerView, shows a loading dialog and starts LoadTask 19 on a new thread. Pull-to-refresh and
 * the adapter's filter go to CustomerListResponseHandler ids 1 and 0. handleOptionsItem sets up
 * the search menu item: it tints the SearchView, routes keyboard actions to EditorActionListener
 * 2, and sends the voice and close buttons to SpeechOrClearClickListener. A voice result with
 * request code 13 becomes the query, is written into the search view and triggers
 * loadSearchResults, whose response goes to CustomerListResponseHandler 2.
 */
package app.ui3;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import app.adapter.MultiTypeListAdapter;
import retrofit2.Call;
import app.api.ApiClient;
import okhttp3.ResponseBody;
import app.network.ApiService;
import app.prefs.Prefs;
import app.tasks.LoadTask;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;

import java.util.ArrayList;

public class SearchFragment2 extends BaseFragment {

    public RelativeLayout progressLayout;
    public RelativeLayout noResultsLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public MultiTypeListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LoadingDialog loadingDialog;

    public SearchView searchView;

    /**
     * The request code that onActivityResult expects for a voice-search result.
     */
    public final int searchRequestCode = 13;

    /**
     * The text sent to getUsers. It starts empty, so the first request carries an empty query.
     */
    public String searchQuery = "";

    public boolean loading = false;
    public boolean lastPage = false;
    public int offset = 0;
    public int currentPage = 1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_2, container, false);
    }

    @Override
    public final void initViews(View v) {

        // The adapter starts with an empty list and no footer, so nothing is shown until results
        // arrive.
        adapter = new MultiTypeListAdapter(2);
        adapter.hasFooter = false;
        adapter.items = new ArrayList<>();

        new LoadingDialog((MainActivity) h());

        // Without this call the system would not invoke onCreateOptionsMenu or
        // onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        loadingDialog = new LoadingDialog(h());

        noResultsLayout = (RelativeLayout) v.findViewById(R.id.no_result_layout);
        progressLayout = (RelativeLayout) v.findViewById(R.id.progress_layout);

        recyclerView = (RecyclerView) v.findViewById(R.id.list);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0));
        recyclerView.setAdapter(adapter);

        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        // All three refresh colours are the same, so the spinner stays a single colour.
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new CustomerListResponseHandler(this, 1));

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // The dialog is shown before the background task starts, so it is already up while the
        // task runs.
        loadingDialog.show();

        new Thread(new LoadTask(19, this)).start();

        adapter.filter = new CustomerListResponseHandler(this, 0);
    }

    public final void loadSearchResults() {
        ApiService apiService = ApiClient.getInstance().getService();
        // The page argument is the literal 1, and the token is read from Prefs under
        // "LOGIN_TOKEN".
        Call<ResponseBody> call = apiService.getUsers(
                searchQuery,
                1,
                Prefs.getString("LOGIN_TOKEN"));
        ApiClient.execute(activity, call, new CustomerListResponseHandler(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so cancelled voice input leaves the
        // query unchanged.
        if (requestCode == searchRequestCode && resultCode == Activity.RESULT_OK) {
            // The key is RecognizerIntent.EXTRA_RESULTS, whose list is ordered by recognizer
            // confidence, so index 0 is the best match. An empty list would throw here.
            this.searchQuery = data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0);
            // Passing false means the search view does not submit; the search runs once, through
            // the direct call below.
            searchView.setQuery(searchQuery, false);
            loadSearchResults();
        }
    }

    @Override
    public final void handleBack() {
        androidx.fragment.app.Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.view_container);
        activity.showDialogFragmentDelayed(fragment);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from an earlier inflate or from the host from being
        // duplicated.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem mSearch = menu.findItem(R.id.action_search);
        MenuItem mFilter = menu.findItem(R.id.action_filter);
        MenuItem mSort = menu.findItem(R.id.action_sort);
        // Only when all three items exist does it show search alone and hide filter and sort;
        // otherwise the menu is left as it is.
        if (mSearch != null && mFilter != null && mSort != null) {
            mSearch.setVisible(true);
            mFilter.setVisible(false);
            mSort.setVisible(false);
        }
    }

    @Override
    public final void handleOptionsItem(MenuItem searchMenuItem) {
        if(searchMenuItem.getItemId() == R.id.action_search) {
            SearchManager searchManager = (SearchManager) h().getSystemService(Context.SEARCH_SERVICE);

            // The cast requires the menu item's action view to be an androidx SearchView.
            searchView = (SearchView) searchMenuItem.getActionView();

            searchView.setSearchableInfo(searchManager.getSearchableInfo(h().getComponentName()));
            // Integer.MAX_VALUE as the max width lets the expanded search field fill the available
            // toolbar width.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            // setIconified(false) expands the field and clearFocus then drops focus, so the field
            // opens expanded without taking input focus.
            searchView.setIconified(false);
            searchView.clearFocus();

            searchMenuItem.setOnActionExpandListener(new ActionExpandListener(this, 2));

            // These appcompat ids reach the SearchView's internal child views for tinting; each
            // lookup must find its child, or the cast or tint call fails.
            int searchMagId = androidx.appcompat.R.id.search_mag_icon;
            ImageView magIcon = (ImageView) searchView.findViewById(searchMagId);
            magIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));

            int searchTextId = androidx.appcompat.R.id.search_src_text;
            SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) searchView.findViewById(searchTextId);
            searchText.setTextColor(Color.BLACK);
            searchText.setHintTextColor(Color.GRAY);

            searchView.setQueryRefinementEnabled(true);

            searchText.setOnEditorActionListener(new EditorActionListener(2, this));

            ImageView searchIcon = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_voice_btn);
            searchIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));

            // The voice button gets mode 0 and the close button mode 1 of the same listener class.
            searchIcon.setOnClickListener(new SpeechOrClearClickListener(this, 0));

            ImageView closeIcon = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
            closeIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));

            closeIcon.setOnClickListener(new SpeechOrClearClickListener(this, 1));
        }
    }

}
