/*
 * Shows a paged, searchable list of customer records filtered by product type and status.
 * onViewCreated reads the PRODUCT_TYPE and STATUS arguments, builds the TransactionAdapter, wires
 * pull-to-refresh, registers a RELOAD receiver and calls loadPage. loadPage always requests page 1
 * with the current product type, status, query and saved login token, and its RefreshCallback of
 * kind 1 fills the list; later pages arrive through the scroll listener that callback installs.
 * The menu search, voice results from onActivityResult and the status sheet each change the query
 * or status used by the next load. The public paging fields are read and written by
 * RefreshCallback, so they form the state shared between the two classes.
 */
package app.ui3;

import android.app.SearchManager;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.BaseBundle;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SelectionAdapter;
import app.adapter.TransactionAdapter;
import app.ui.MultiHolder;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import app.network.ApiService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import filter.FilterOption;
import app.api.ApiClient;
import receiver.ReloadReceiver;
import app.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class ResultsFragment extends BaseFragment {
    
    /**
     * Sent with every load; it starts empty and is replaced by voice search results.
     */
    public String query;
    public BottomSheetDialog filterDialog;
    public TransactionAdapter adapter;
    public RelativeLayout emptyView;
    public SearchView searchView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorView;
    public LinearLayoutManager layoutManager;
    /**
     * Request code 13, matched in onActivityResult so that only results for this request change
     * the query.
     */
    public final int requestCode;
    /**
     * Starts at -1 until the STATUS argument replaces it; it is sent with every load and
     * preselects the status sheet.
     */
    public int status;
    public boolean endReached;
    public RecyclerView recyclerView;
    public int productType;
    public boolean loading;
    public LoadingDialog progressDialog;
    public final ReloadReceiver reloadReceiver;
    public int totalPages;
    /**
     * Starts at 1, the page loadPage always requests; totalPages starts at 0 until a reply sets
     * it.
     */
    public int currentPage;
    
    public ResultsFragment() {
        // The receiver is created once with the fragment and registered only while its view
        // exists.
        this.reloadReceiver = new ReloadReceiver(2, this);
        this.loading = false;
        this.endReached = false;
        this.totalPages = 0;
        this.currentPage = 1;
        this.status = -1;
        this.query = "";
        this.requestCode = 13;
    }
    
    @Override
    public final void handleOptionsItem(final MenuItem menuItem) {
        if (menuItem.getItemId() == 2131361870) {
            // The SearchView is configured on each call, with searchable info from the system
            // SearchManager for this activity.
            final SearchManager searchManager = (SearchManager) this.h().getSystemService("search");
            (this.searchView = (SearchView) menuItem.getActionView()).setSearchableInfo(searchManager.getSearchableInfo(this.h().getComponentName()));
            // Maximum width lets the expanded field take the whole toolbar.
            this.searchView.setMaxWidth(Integer.MAX_VALUE);
            // Expanded but without focus, so the keyboard does not open by itself.
            this.searchView.setIconified(false);
            this.searchView.clearFocus();
            menuItem.setOnActionExpandListener(new ActionExpandListener(this, 3));
            ((ImageView) this.searchView.findViewById(2131362391)).setImageTintList(ColorStateList.valueOf(-16777216));
            ((SearchView.SearchAutoComplete) this.searchView.findViewById(2131362393)).setTextColor(-16777216);
            ((SearchView.SearchAutoComplete) this.searchView.findViewById(2131362393)).setHintTextColor(-7829368);
            this.searchView.setQueryRefinementEnabled(true);
            ((SearchView.SearchAutoComplete) this.searchView.findViewById(2131362393)).setOnEditorActionListener(new EditorActionListener(3, this));
            final ImageView imageView = (ImageView) this.searchView.findViewById(2131362394);
            imageView.setImageTintList(ColorStateList.valueOf(-16777216));
            // The two icons share one listener class, told apart by the kinds 0 and 1.
            imageView.setOnClickListener(new SpeechClickListener(this, 0));
            final ImageView imageView2 = (ImageView) this.searchView.findViewById(2131362388);
            imageView2.setImageTintList(ColorStateList.valueOf(-16777216));
            imageView2.setOnClickListener(new SpeechClickListener(this, 1));
        }
        if (menuItem.getItemId() == 2131361863) {
            final ArrayList items = new ArrayList<>();
            // Option ids equal their list positions (id 2, "Active", sits at index 2), so a status
            // value can act directly as the selected index.
            items.add(new FilterOption(0, "All"));
            items.add(new FilterOption(1, "In Active"));
            items.add(new FilterOption(2, "Active"));
            items.add(new FilterOption(3, "Lock"));
            items.add(new FilterOption(4, "Uninstall"));
            items.add(new FilterOption(5, "Deactivate"));
            items.add(new FilterOption(6, "In Locking"));
            final View inflate = this.getLayoutInflater().inflate(R.layout.bottom_sheet_list, null);
            // A new sheet is built on every tap and stored in filterDialog, replacing any earlier
            // one.
            final BottomSheetDialog filterDialog = new BottomSheetDialog(this.getActivity());
            this.filterDialog = filterDialog;
            filterDialog.setContentView(inflate);
            this.filterDialog.show();
            ((AppCompatTextView) this.filterDialog.findViewById(2131362006)).setText(this.o(2131951707));
            final RecyclerView recyclerView = (RecyclerView) this.filterDialog.findViewById(2131362360);
            this.h();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            final MainActivity mainActivity = (MainActivity) this.h();
            final SelectionAdapter adapter = new SelectionAdapter(0);
            adapter.activity = mainActivity;
            adapter.items = items;
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // selectedIndex is a static field shared by every SelectionAdapter, so it is set to
            // the current status each time the sheet opens.
            SelectionAdapter.selectedIndex = this.status;
            adapter.listener = new MultiHolder(this, 26, items);
        }
    }
    
    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem item = menu.findItem(2131361870);
        final MenuItem item2 = menu.findItem(2131361863);
        final MenuItem item3 = menu.findItem(2131361871);
        // Menu visibility changes only when all three items exist; with any one missing the menu
        // is left as inflated.
        if (item != null && item2 != null && item3 != null) {
            item.setVisible(true);
            item2.setVisible(true);
            item3.setVisible(false);
        }
    }
    
    @Override
    public final void onViewCreated(final View view) {
        BaseBundle m_2 = this.getArguments();
        if (m_2 != null) {
            // getInt returns 0 for a missing key; with no arguments at all, productType stays 0
            // and status stays -1.
            this.productType = m_2.getInt("PRODUCT_TYPE");
            this.status = m_2.getInt("STATUS");
        }
        final MainActivity mainActivity = (MainActivity) this.h();
        final int productType = this.productType;
        final TransactionAdapter adapter = new TransactionAdapter(1);
        adapter.showFooter = false;
        adapter.activity = mainActivity;
        adapter.items = new ArrayList<>();
        // The product type set at construction is passed on to the adapter.
        adapter.sortOrder = productType;
        // Dates are shown as day-month-year in the device locale.
        adapter.displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The trailing 'Z' is matched as a literal, and timestamps are read in the UTC
        // time zone.
        adapter.parseFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        adapter.parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.adapter = adapter;
        setHasOptionsMenu(true);
        this.progressDialog = new LoadingDialog(this.h());
        // The dialog is shown before the first load; RefreshCallback of kind 1 dismisses it on
        // success and on error.
        this.progressDialog.show();
        this.emptyView = (RelativeLayout) view.findViewById(2131362361);
        this.errorView = (RelativeLayout) view.findViewById(2131362362);
        (this.recyclerView = (RecyclerView) view.findViewById(R.id.rvList)).addItemDecoration(new SpacingItemDecoration(0));
        this.recyclerView.setAdapter(this.adapter);
        (this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(2131362437)).setColorSchemeResources(2131099695, 2131099695, 2131099695);
        // Kind 0 only matters for onRefresh, which calls loadPage for every kind.
        this.swipeRefresh.setOnRefreshListener(new RefreshCallback(this, 0));
        if (Build.VERSION.SDK_INT >= 34) {
            // From API 34 a receiver registered at runtime must say whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
            this.getActivity().registerReceiver(this.reloadReceiver, new IntentFilter("RELOAD"), Context.RECEIVER_NOT_EXPORTED);
        }
        else if (Build.VERSION.SDK_INT >= 26) {
            // Below API 26 no receiver is registered, which matches the same check in
            // onDestroyView.
            this.getActivity().registerReceiver(this.reloadReceiver, new IntentFilter("RELOAD"));
        }
        this.h();
        this.recyclerView.setLayoutManager(this.layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The load starts last, after the adapter, layout manager and views its callback touches
        // are all set up.
        this.loadPage();
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The receiver registered in onViewCreated goes with the view, so a closed or recreated
        // screen no longer reloads.
        if (Build.VERSION.SDK_INT >= 26) {
            this.getActivity().unregisterReceiver(this.reloadReceiver);
        }
    }

    @Override
    public final void handleBack() {
        // Closes whichever fragment now sits in the container, through the hosting activity.
        this.activity.closeFragment(this.getActivity().getSupportFragmentManager().findFragmentById(R.id.container));
    }
    
    public final void loadPage() {
        // The request always asks for page 1; the reply resets the list, and later pages are
        // requested through the scroll listener.
        ApiClient.execute(this.activity, ApiClient.getInstance().getService().getCustomersByStatus(this.productType, this.status, this.query, 1, Prefs.getString("LOGIN_TOKEN")), new RefreshCallback(this, 1));
    }
    
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // -1 is Activity.RESULT_OK, so a cancelled voice search leaves the query unchanged.
        if (n == this.requestCode && n2 == -1) {
            // The first recognised phrase becomes the query; searchView must already have been set
            // by the search menu item.
            this.query = intent.getStringArrayListExtra("android.speech.extra.RESULTS").get(0);
            // The query is only shown in the field, not submitted, since loadPage runs the search
            // directly.
            this.searchView.setQuery(this.query, false);
            this.loadPage();
        }
    }
    
    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Clearing first keeps items added earlier to this menu from showing twice.
        menu.clear();
        menuInflater.inflate(2131689472, menu);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The layout is not attached here; the fragment framework attaches the returned view to
        // the container.
        return layoutInflater.inflate(2131558486, viewGroup, false);
    }
}
