/*
 * Hosts the dashboard screen: it inflates the home layout, wires the navigation and status
 * buttons, shows a loading dialog, and then runs a LoadTask on a background thread. Its public
 * fields are state shared with DashboardCallback, AutoSlideTimer and the click handlers, including
 * the banner pager, current page, timer and loading dialog. Role 4 users get three toggleable
 * status tiles whose selection highlightStatus shows by swapping counters for icons. The first
 * back press sets a flag and schedules a TaskRunner, and a press while the flag is set finishes
 * the activity. The pending menu item opens a dialog that lists pending events.
 */
package app.ui3;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.adapter.SettingsAdapter;
import app.clicks.BaseActivity;
import app.clicks.ClickHandler;
import app.clicks.DismissClickListener;
import app.network.ApiService;
import app.ui.MultiHolder;
import app.ui2.LoadingDialog;

import app.tasks.LoadTask;

import com.galvavio.finlock.R;

import handlers.ResultHandler;

import androidx.fragment.app.FragmentActivity;

import retrofit2.Call;

import app.api.ApiClient;

import okhttp3.ResponseBody;

import app.prefs.Prefs;

import java.util.ArrayList;

public class DashboardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created and shown in onViewCreated; DashboardCallback dismisses it when responses arrive.
     */
    public LoadingDialog progressDialog;
    /**
     * Set by DashboardCallback when the update dialog appears; null until then.
     */
    public ProgressBar updateProgress;
    public ViewPager bannerPager;
    public AutoSlideTimer autoSlideTimer;
    /**
     * Banner index restored on each dashboard load; AutoSlideTimer advances it and wraps it to 0.
     */
    public int currentPage = 1;
    /**
     * Last tapped status tile: 1 online, 2 offline, 3 plus; stays 0 until a tile is tapped.
     */
    public int selectedStatus = 0;
    /**
     * After any tap, at most one is true, because onClick toggles the tapped flag and clears the
     * other two.
     */
    public boolean ztOnlineSelected = false, ztOfflineSelected=false, plusSelected=false;
    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before any lifecycle callback; results go to ResultHandler 14.
     */
    public final androidx.activity.result.ActivityResultLauncher<android.content.Intent> resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ResultHandler(14));
    /**
     * Set by the first back press; handleBack finishes the activity while it is true.
     */
    public boolean backPressedOnce = false;

    /**
     * Opens ProductTabFragment with the status stored under "STATUS" in its arguments; a null
     * status throws when putInt unboxes it.
     */
    public static void showStatusFragment(DashboardFragment fragment, Integer status) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS",status);

        ProductTabFragment tabFragment = new ProductTabFragment();
        tabFragment.setArguments(bundle);
        fragment.activity.showFragmentDelayed(tabFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.home_ui, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        // Enables the menu callbacks below for this fragment.
        setHasOptionsMenu(true);
        progressDialog = new LoadingDialog(requireActivity());
        // Only role 4 users get clickable status tiles and the visible type row; other roles keep
        // the layout's defaults.
        if (Prefs.getUser().getRole() == 4) {
            view.findViewById(R.id.ztOnline).setOnClickListener(DashboardFragment.this);
            view.findViewById(R.id.ztOffline).setOnClickListener(DashboardFragment.this);
            view.findViewById(R.id.plus).setOnClickListener(DashboardFragment.this);
            view.findViewById(R.id.ll_type).setVisibility(View.VISIBLE);
        }
        // All navigation buttons share navClickListener; it is a field initializer, so it is
        // already set here even though it is declared further down.
        view.findViewById(R.id.btnContact).setOnClickListener(navClickListener);
        view.findViewById(R.id.imgSelected).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnAddSell).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnRecords).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnTransfer).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnSubmit).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnPreference).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnReport).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnNotification).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnTermAndCondition).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnPrivacyPolicy).setOnClickListener(navClickListener);
        view.findViewById(R.id.btnSignOut).setOnClickListener(navClickListener);

        // Assigned before loading starts, because DashboardCallback's dashboard branch and
        // AutoSlideTimer both use it.
        bannerPager = view.findViewById(R.id.bannerPager);
        progressDialog.show();
        // The progress dialog shown just before stays up until a callback dismisses it.
        new Thread(new LoadTask(17,this)).start();

        ((SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefresh)).setOnRefreshListener(new DashboardCallback(this,0));
    }

    public final ClickHandler navClickListener = new ClickHandler(9, this);

    @Override
    public final void handleBack() {
        if (backPressedOnce) {
            // Second press → exit
            activity.finish();
        } else {
            // First press → show toast
            backPressedOnce = true;
            activity.showToast(activity.getResources().getString(R.string.press_again_to_exit));

            // new Handler() binds to the looper of the thread calling handleBack, and it runs
            // TaskRunner 5 after 2000 ms.
            new Handler().postDelayed(new TaskRunner(5,this), 2000);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first removes items that other menu contributors added, so only menu_search
        // items remain.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.search_keys);
        MenuItem filterItem = menu.findItem(R.id.filter);
        MenuItem pendingItem = menu.findItem(R.id.pending);

        // Visibility changes only when all three items exist; a menu missing any of them is left
        // untouched.
        if (searchItem != null && filterItem != null && pendingItem != null) {
            // Hide search and filter
            searchItem.setVisible(false);
            filterItem.setVisible(false);
            // Show pending
            pendingItem.setVisible(true);
        }
    }

    @Override
    public final void handleOptionsItem(MenuItem item) {
        int itemId = item.getItemId();
        // Only the pending item is handled; any other item does nothing here.
        if (itemId == R.id.pending) {
            final FragmentActivity activity = requireActivity();
            final Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
            Window window = dialog.getWindow();
            int color = requireActivity().getResources().getColor(R.color.black_with_opacity);
            window.setBackgroundDrawable(new ColorDrawable(color));
            dialog.setContentView(R.layout.pending_events_ui);
            // Not cancelable, so the close button's DismissClickListener is the way out.
            dialog.setCancelable(false);
            dialog.show();

            RecyclerView rcView = dialog.findViewById(R.id.rvEvent);
            rcView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // The dialog lists the static BaseActivity.pendingList through SettingsAdapter mode 6.
            ArrayList items = BaseActivity.pendingList;
            SettingsAdapter adapter = new SettingsAdapter(items, 6);
            rcView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.host = new MultiHolder(this, 18,dialog);
            View btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new DismissClickListener(dialog,8));
        }
    }

    /**
     * Requests the whole dashboard, passing the literal version "2.0.3" and the stored login
     * token; DashboardCallback mode 3 handles both the dashboard UI and the update check.
     */
    public final void checkAppVersion() {
        Call<ResponseBody> call = ApiClient.getInstance().getService().getDashboard("2.0.3", Prefs.getString("LOGIN_TOKEN"));
        ApiClient.enqueue(activity, call, new DashboardCallback(this, 3));
    }

    public final void highlightStatus(boolean isOn, boolean isOff, boolean isPlus) {
        // First resets to the no-selection state: the plus panel is hidden, all three icons are
        // shown and all counters are hidden. Then at most one branch, checked in the order on,
        // off, plus, shows the panel with that tile's image and swaps that tile's icon for its
        // counter. With all flags false, for example after tapping the selected tile again, the
        // reset state stays.
        rootView.findViewById(R.id.rlPlus).setVisibility(View.GONE);
        ((AppCompatTextView) rootView.findViewById(R.id.soldCnt)).setVisibility(View.GONE);
        ((AppCompatImageView) rootView.findViewById(R.id.imgOnline)).setVisibility(View.VISIBLE);
        ((AppCompatTextView) rootView.findViewById(R.id.usedCnt)).setVisibility(View.GONE);
        ((AppCompatImageView) rootView.findViewById(R.id.imgOffline)).setVisibility(View.VISIBLE);
        ((AppCompatTextView) rootView.findViewById(R.id.availableCnt)).setVisibility(View.GONE);
        ((AppCompatImageView) rootView.findViewById(R.id.imgPlus)).setVisibility(View.VISIBLE);
        if(isOn){
            rootView.findViewById(R.id.rlPlus).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.plusImg)).setImageResource(R.drawable.zt_on);
            ((AppCompatTextView) rootView.findViewById(R.id.soldCnt)).setVisibility(View.VISIBLE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgOnline)).setVisibility(View.GONE);
            ((AppCompatTextView) rootView.findViewById(R.id.usedCnt)).setVisibility(View.GONE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgOffline)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) rootView.findViewById(R.id.availableCnt)).setVisibility(View.GONE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgPlus)).setVisibility(View.VISIBLE);
        }
        else if(isOff){
            rootView.findViewById(R.id.rlPlus).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.plusImg)).setImageResource(R.drawable.zt_off);
            ((AppCompatTextView) rootView.findViewById(R.id.soldCnt)).setVisibility(View.GONE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgOnline)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) rootView.findViewById(R.id.usedCnt)).setVisibility(View.VISIBLE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgOffline)).setVisibility(View.GONE);
            ((AppCompatTextView) rootView.findViewById(R.id.availableCnt)).setVisibility(View.GONE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgPlus)).setVisibility(View.VISIBLE);
        }
        else if(isPlus){
            rootView.findViewById(R.id.rlPlus).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.plusImg)).setImageResource(R.drawable.plus_img);
            ((AppCompatTextView) rootView.findViewById(R.id.soldCnt)).setVisibility(View.GONE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgOnline)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) rootView.findViewById(R.id.usedCnt)).setVisibility(View.GONE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgOffline)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) rootView.findViewById(R.id.availableCnt)).setVisibility(View.VISIBLE);
            ((AppCompatImageView) rootView.findViewById(R.id.imgPlus)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // selectedStatus is set even when a tap deselects: tapping online twice leaves
        // selectedStatus at 1 with all three flags false.
        if (v.getId() == R.id.ztOnline) {
            selectedStatus = 1;
            ztOnlineSelected = !ztOnlineSelected;
            ztOfflineSelected = false;
            plusSelected = false;
            highlightStatus(ztOnlineSelected, ztOfflineSelected, plusSelected);
        }

        if (v.getId() == R.id.ztOffline) {
            selectedStatus = 2;
            ztOfflineSelected = !ztOfflineSelected;
            ztOnlineSelected = false;
            plusSelected = false;
            highlightStatus(ztOnlineSelected, ztOfflineSelected, plusSelected);
        }

        if (v.getId() == R.id.plus) {
            selectedStatus = 3;
            plusSelected = !plusSelected;
            ztOfflineSelected = false;
            ztOnlineSelected = false;
            highlightStatus(ztOnlineSelected, ztOfflineSelected, plusSelected);
        }
    }
}
