/*
 * Shows a paged, searchable list of items from the users endpoint. initViews builds the adapter,
 * refresh layout and layout manager, shows a progress dialog and starts a LoadTask on a new
 * thread. ResultListener instances then handle swipe-to-refresh, the adapter filter, the first
 * page and later pages. Search input comes from the toolbar search view, the keyboard search
 * action and voice input. Each of these sets query and calls fetchItems, which always requests
 * page 1, so the first-page callback clears and rebuilds the list. The listener classes read and
 * write the public fields directly, so currentPage, loading, lastPage and query are shared state.
 */
package app.ui3;

import android.app.Activity;
import android.app.SearchManager;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeListAdapter;
import app.api.ApiClient;
import app.network.ApiService;
import app.prefs.Prefs;
import app.tasks.LoadTask;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import java.util.ArrayList;

public class ItemListFragment extends BaseFragment {
    public LinearLayoutManager layoutManager;
    public LoadingDialog progressDialog;
    public RecyclerView list;
    public MultiTypeListAdapter adapter;
    public RelativeLayout loadingView;
    public RelativeLayout emptyView;
    /**
     * The page last requested, starting at 1. Each first-page response resets it to 1, and the
     * scroll listener advances it before each further request.
     */
    public int currentPage = 1;
    public int totalPages = 0;
    /**
     * loading is true while a further page is in flight, and lastPage is set once currentPage
     * reaches totalPages. Either one stops the scroll listener from requesting.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    public SearchView searchView;
    public String query = "";
    /**
     * Matched in onActivityResult to pick out the result of the voice search that
     * SearchIconClickListener starts.
     */
    public final int searchRequestCode = 13;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_simple_list, viewGroup, false);
    }

    @Override
    public void handleOptionsItem(MenuItem menuItem) {
        // searchView is assigned only here, so onActivityResult and the search listeners that read
        // it rely on this handler having run.
        if (menuItem.getItemId() == R.id.action_search) {
            SearchManager searchManager = (SearchManager) h().getSystemService("search");
            searchView = (SearchView) menuItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(h().getComponentName()));
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // setIconified(false) opens the text field, and clearFocus then keeps the keyboard
            // from appearing right away.
            searchView.setIconified(false);
            searchView.clearFocus();
            menuItem.setOnActionExpandListener(new ActionExpandListener(this, 0));
            ((ImageView) searchView.findViewById(R.id.search_mag_icon)).setImageTintList(ColorStateList.valueOf(Color.BLACK));
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text))
                    .setTextColor(Color.BLACK);
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text))
                    .setHintTextColor(Color.GRAY);

            searchView.setQueryRefinementEnabled(true);
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)).setOnEditorActionListener(new EditorActionListener(0, this));
            ImageView imageView = (ImageView) searchView.findViewById(R.id.search_voice_btn);
            imageView.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            // The voice and close buttons get SearchIconClickListener kinds 0 and 1 in place of
            // their default actions. Kind 0 starts speech input, and kind 1 clears the search and
            // reloads.
            imageView.setOnClickListener(new SearchIconClickListener(this, 0));
            ImageView imageView2 = (ImageView) searchView.findViewById(R.id.search_close_btn);
            imageView2.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            imageView2.setOnClickListener(new SearchIconClickListener(this, 1));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.action_search);
        MenuItem findItem2 = menu.findItem(R.id.action_fetch);
        MenuItem findItem3 = menu.findItem(R.id.action_settings);
        // The visibility changes apply only when all three items are present in the menu inflated
        // by onCreateOptionsMenu.
        if (!(findItem == null || findItem2 == null || findItem3 == null)) {
            findItem.setVisible(true);
            findItem2.setVisible(false);
            findItem3.setVisible(false);
        }
    }

    @Override
    public void initViews(View view) {
        MainActivity mainActivity = (MainActivity) h();
        MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(0);
        // The adapter starts with no footer and an empty list, and the first-page response fills
        // it.
        multiTypeListAdapter.hasFooter = false;
        multiTypeListAdapter.items = new ArrayList<>();
        new LoadingDialog(mainActivity);
        this.adapter = multiTypeListAdapter;
        setHasOptionsMenu(true);
        this.progressDialog = new LoadingDialog(h());
        this.loadingView = view.findViewById(R.id.loadingView);
        this.emptyView = view.findViewById(R.id.emptyView);
        RecyclerView findViewById = view.findViewById(R.id.list);
        this.list = findViewById;
        findViewById.addItemDecoration(new SpacingItemDecoration(0));
        this.list.setAdapter(this.adapter);
        SwipeRefreshLayout findViewById2 = view.findViewById(R.id.refreshLayout);
        this.refreshLayout = findViewById2;
        findViewById2.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // Swipe-to-refresh uses ResultListener, whose onRefresh reloads page 1 with the current
        // query.
        this.refreshLayout.setOnRefreshListener(new ResultListener(this, 1));
        RecyclerView recyclerView = this.list;
        h();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.layoutManager = linearLayoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        // ResultListener kind 2 dismisses this dialog when a first-page response or error arrives.
        this.progressDialog.show();
        LoadTask loadTask = new LoadTask(16, this);
        new Thread(loadTask).start();
        // The adapter filter is a ResultListener with kind 0. Its onSuccess takes the same
        // appending branch as later pages.
        this.adapter.filter = new ResultListener(this, 0);
    }

    @Override
    public void handleBack() {
        Fragment closeAppDialog = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        this.activity.showDialogFragmentDelayed(closeAppDialog);
    }

    public void fetchItems() {
        ApiService apiService = (ApiService) ApiClient.getInstance().getService();
        // Always page 1, so the result replaces what the list holds rather than adding to it.
        retrofit2.Call<okhttp3.ResponseBody> users = apiService.getUsers(this.query, 1, Prefs.getString("LOGIN_TOKEN"));
        ApiClient.enqueue(this.activity, users, new ResultListener(this, 2));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == this.searchRequestCode && i2 == Activity.RESULT_OK) {
            // The speech recognizer returns its candidates in a string list extra, and the first
            // one becomes the query.
            this.query = intent.getStringArrayListExtra("android.speech.extra.RESULTS").get(0);
            this.searchView.setQuery(this.query, false);
            fetchItems();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing the menu first keeps it from holding items inflated by another fragment.
        menu.clear();
        menuInflater.inflate(R.menu.main, menu);
    }
}
