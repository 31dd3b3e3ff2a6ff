/*
 * Lists customer records of one product type, filtered by a typed or spoken query and loaded page
 * by page. The type comes from the "PRODUCT_TYPE" argument, and fetchItems always asks for page 1
 * with the current query. SearchResultCallback in mode 1 replaces the list with that page and
 * installs an InfiniteScrollListener. The search view is set up only when its menu item is
 * selected, and its voice and close buttons go through SearchClickListener. Fields such as
 * loading, lastPage, currentPage and totalPages are state that the callbacks read and write.
 */
package app.ui3;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.TransactionAdapter;
import app.api.ApiClient;
import retrofit2.Call;
import androidx.fragment.app.FragmentActivity;
import app.network.ApiService;
import app.prefs.Prefs;
import okhttp3.ResponseBody;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class SearchFragment extends BaseFragment {

    /**
     * Passed to each InfiniteScrollListener that SearchResultCallback installs.
     */
    public LinearLayoutManager layoutManager;

    public SwipeRefreshLayout swipeRefresh;

    public LoadingDialog loadingDialog;

    public RelativeLayout emptyView, errorView;

    public RecyclerView recyclerView;

    /**
     * loading is set false when a page is appended, and lastPage becomes true once currentPage is
     * no longer below totalPages.
     */
    public boolean loading = false, lastPage = false;

    /**
     * totalPages is taken from each reply's pagination; currentPage is reset to 1 by every fresh
     * search.
     */
    public int totalPages = 0, currentPage = 1;

    /**
     * Read from the arguments in onCreate and again in onViewCreated; it is sent with each request
     * and used as the adapter's sortOrder.
     */
    public int productType;

    /**
     * An empty string means no filter; voice input sets it and the close button clears it.
     */
    public String query = "";

    /**
     * Null until the search menu item is selected, because it is only assigned in
     * onOptionsItemSelected.
     */
    public SearchView searchView;

    public TransactionAdapter resultAdapter;

    /**
     * pageSize caps each request at 100 records; searchRequestCode 13 tags the speech request and
     * matches the case in onActivityResult.
     */
    public final int pageSize = 100, searchRequestCode = 13;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_list_view, parent, false);
    }

    @Override
    public void onViewCreated(final View view) {
        final Bundle bundle = getArguments();

        if (bundle != null) {
            productType = bundle.getInt("PRODUCT_TYPE");
        }

        final MainActivity activity = (MainActivity) getHostActivity();

        // The adapter starts empty and without a footer; SearchResultCallback fills items and
        // toggles showFooter.
        final TransactionAdapter adapter = new TransactionAdapter(0);
        adapter.showFooter = false;
        adapter.activity = activity;
        adapter.items = new ArrayList<>();
        adapter.sortOrder = this.productType;
        // Dates are displayed day first, in dd-MM-yyyy order, using the device locale.
        adapter.displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The 'Z' is quoted, so it is matched as a literal, and the time is read in the UTC
        // time zone.
        adapter.parseFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        adapter.parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        resultAdapter = adapter;

        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        loadingDialog = new LoadingDialog(getHostActivity());
        loadingDialog.show();

        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.empty_error);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0));
        recyclerView.setAdapter(resultAdapter);

        swipeRefresh = view.findViewById(R.id.swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // This mode 0 instance only supplies onRefresh, which calls fetchItems; the reply itself
        // goes to a mode 1 instance.
        swipeRefresh.setOnRefreshListener(new SearchResultCallback(this, 0));

        layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The first request starts while the loading dialog is up, and the mode 1 callback
        // dismisses it.
        fetchItems();
    }

    @Override
    public void handleBack() {
        final FragmentActivity activity = getHostActivity();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentById(R.id.fl_main_login);
        this.activity.showDialogFragmentDelayed(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        // The search view is configured each time this item is selected, not when the menu is
        // inflated.
        if (itemId == R.id.search_view) {
            final SearchManager searchManager = (SearchManager) getHostActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView = (SearchView) menuItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            // Integer.MAX_VALUE lets the expanded view take the whole width available to it.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // Expands the text field, while clearFocus removes the focus it would otherwise take.
            searchView.setIconified(false);
            searchView.clearFocus();
            // Expand and collapse events go to ActionExpandListener, and the keyboard's action key
            // goes to EditorActionListener.
            menuItem.setOnActionExpandListener(new ActionExpandListener(this, 1));
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)).setTextColor(Color.WHITE);
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)).setHintTextColor(Color.WHITE);
            searchView.setQueryRefinementEnabled(true);
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)).setOnEditorActionListener(new EditorActionListener(1, this));

            final ImageView voice = searchView.findViewById(R.id.search_voice_btn);
            voice.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            voice.setOnClickListener(new SearchClickListener(this, 0));
            final ImageView close = searchView.findViewById(R.id.search_close_btn);
            close.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            close.setOnClickListener(new SearchClickListener(this, 1));
        }
        // Returning false does not consume the selection, so other handlers still receive it.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem search = menu.findItem(R.id.search_view);
        final MenuItem filter = menu.findItem(R.id.filter);
        final MenuItem sortMenu = menu.findItem(R.id.sort_menu);

        // Visibility changes only when all three items exist: search is shown, and filter and sort
        // are hidden.
        if (search != null && filter != null && sortMenu != null) {
            search.setVisible(true);
            filter.setVisible(false);
            sortMenu.setVisible(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Cleared first, so items added earlier to this menu don't appear alongside menu_global.
        menu.clear();
        menuInflater.inflate(R.menu.menu_global, menu);
    }

    public void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try saying something");
        // Without an installed speech recognizer the exception is only printed and the user sees
        // no change.
        try {
            startActivityForResult(intent, searchRequestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void fetchItems() {
        final ApiService service = ApiClient.getInstance().getService();
        // Example: productType 2 with query "" requests page 1, up to 100 records, unfiltered.
        final Call<ResponseBody> call = service.getCustomersByStatus(productType, pageSize, query, 1, Prefs.getString("LOGIN_TOKEN"));

        ApiClient.execute(activity, call, new SearchResultCallback(this, 1));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
                if (resultCode == Activity.RESULT_OK) {
                    // the recognizer returns its matches as a list; the best one comes first
                    final ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Example: matches "alpha" and "alfa" make the query "alpha"; with no matches
                    // the "query" extra is used, which may be null.
                    query = results != null && !results.isEmpty() ? results.get(0) : data.getStringExtra("query");
                    // searchView has been assigned by now, because the voice button that started
                    // this request is only wired inside it.
                    searchView.setQuery(query, false);
                    fetchItems();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Runs before onViewCreated, so productType is set before the first fetch.
        this.productType = bundle.getInt("PRODUCT_TYPE");
    }
}
