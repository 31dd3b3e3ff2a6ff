/*
 * Acts as the dashboard's swipe-to-refresh listener and as the handler for three network
 * responses, with mode choosing which one an instance expects. A refresh requests both the
 * dashboard, through the fragment's checkAppVersion, and the profile, each with its own instance
 * of this class. The dashboard branch fills role-specific counters, sets up the banner pager and
 * its auto-slide timer, and for role 4 chains a request handled in mode 2. It then shows a
 * non-cancelable update dialog when the server's version is newer than the installed one. All
 * state it touches lives on the DashboardFragment it holds.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ImagePagerAdapter;
import app.clicks.BaseActivity;
import app.clicks.DialogActionClickListener;
import app.clicks.DismissClickListener;
import app.network.ApiService;
import app.network.ResponseListener;
import app.ui2.AppVersion;

import com.galvavio.finlock.R;

import androidx.fragment.app.FragmentActivity;

import retrofit2.Call;

import app.api.ApiClient;


import okhttp3.ResponseBody;

import app.prefs.Prefs;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;


import dashboard.AppUpdate;
import dashboard.DashboardResponse;

import app.profile.ProfileResponse;

import upi.UpiDetailsResponse;

import pager.PagerTransformer;

import java.io.File;
import java.io.StringReader;
import java.util.List;

public final class DashboardCallback implements SwipeRefreshLayout.OnRefreshListener,ResponseListener {
    public final DashboardFragment fragment;
    /**
     * Selects the branch in onSuccess and onError: 1 for a profile response, 2 for payee details,
     * any other value for the dashboard; the fragment passes 0 for the refresh listener and 3 for
     * its dashboard request.
     */
    public final int mode;
    public DashboardCallback(DashboardFragment fragment,int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        // Two requests per refresh: the dashboard request starts inside checkAppVersion, and the
        // profile request is enqueued just below.
        fragment.checkAppVersion();
        Call<ResponseBody> call = ApiClient.getInstance().getService().getProfile(Prefs.getString("LOGIN_TOKEN"));
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        ApiClient.enqueue((BaseActivity) fragment.requireActivity(), call, new DashboardCallback(fragment, 1));
    }

    @Override
    public void onSuccess(String response) {
        switch (mode){
            case 1:
                // The loading dialog is dismissed before parsing, so it closes even when the
                // profile cannot be parsed.
                fragment.progressDialog.dismiss();
                try {
                    ProfileResponse profileModel = new Gson().fromJson(new StringReader(response), ProfileResponse.class);
                    // The profile is saved only when data is present; a response with null data
                    // leaves the stored profile unchanged.
                    if(profileModel.getData()!=null){
                        Prefs.saveProfile(profileModel.getData());
                    }
                } catch (IllegalStateException | JsonParseException ex) {
                    // Gson parse errors reach the user as a toast, while any other exception is
                    // only printed.
                    fragment.activity.showToast(ex.getMessage().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Mode 2 handles the retailer-data request chained from the dashboard branch
                    // for role 4, parsed as UPI payee details.
                    UpiDetailsResponse upiDetailsModel = new Gson().fromJson(new StringReader(response), UpiDetailsResponse.class);
                    // With null data nothing is saved, filled or wired, so the payee views keep
                    // whatever they showed before.
                    if(upiDetailsModel.getData()!=null){
                        // Saved first, then six views show the payee fields, and five of them get
                        // StatusClickListener types 0 to 4; the pay-id view shows its text but
                        // gets no click listener.
                        Prefs.saveUpiDetails(upiDetailsModel.getData());
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeNameText)).setText(upiDetailsModel.getData().getPayeeName().toString());
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeVpaText)).setText(upiDetailsModel.getData().getPayeeVpa().toString());
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeMobile)).setText(upiDetailsModel.getData().getPayeeMobile().toString());
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeRubixId)).setText(upiDetailsModel.getData().getPayeeRubixId().toString());
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeId)).setText(upiDetailsModel.getData().getPayeeId().toString());
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeePayId)).setText(upiDetailsModel.getData().getPayeePayId().toString());

                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeNameText)).setOnClickListener(new StatusClickListener(this,0));
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeVpaText)).setOnClickListener(new StatusClickListener(this,1));
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeMobile)).setOnClickListener(new StatusClickListener(this,2));
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeRubixId)).setOnClickListener(new StatusClickListener(this,3));
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.payeeId)).setOnClickListener(new StatusClickListener(this,4));
                    }
                } catch (IllegalStateException | JsonParseException ex) {
                    fragment.activity.showToast(ex.getMessage().toString());
                } catch (Exception e) {
                    // Reached, for example, when a payee getter returns null and its toString
                    // throws; the error is only printed, and the views after that one stay as they
                    // were.
                    e.printStackTrace();
                }
                break;
            default:
                // Dashboard response. The loading dialog, shimmer and refresh spinner are cleared
                // before parsing, so the home layout appears first; when data is null, the else
                // branch at the end swaps back to the shimmer.
                DashboardFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();
                ((LinearLayoutCompat)fragment.rootView.findViewById(R.id.homeLayout)).setVisibility(View.VISIBLE);
                ((RelativeLayout) fragment.rootView.findViewById(R.id.shimmerContainer)).setVisibility(View.GONE);
                ((SwipeRefreshLayout) fragment.rootView.findViewById(R.id.swipeRefresh)).setRefreshing(false);
                // Parsed outside any try block, so a JsonParseException here propagates out of
                // onSuccess.
                DashboardResponse dashboardModel = new Gson().fromJson(response, DashboardResponse.class);
                if(dashboardModel.getData()!=null) {
                    // data holds keys available and count holds today's activations; each role
                    // branch below places them in the three counters differently.
                    int data = dashboardModel.getData().getKeysAvailable();
                    int count = dashboardModel.getData().getTodayActivation();
                    // Role 4 starts the mode-2 payee request and writes the keys-available value
                    // into all three counters under ZT+ and Plus titles.
                    if (Prefs.getUser().getRole() == 4) {
                        Call<ResponseBody> call = ApiClient.getInstance().getService().getRetailerData(Prefs.getString("LOGIN_TOKEN"));
                        ApiClient.enqueue((BaseActivity) fragment.requireActivity(), call, new DashboardCallback(fragment, 2));
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.soldCnt)).setText(""+data);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.usedCnt)).setText(""+data);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.availableCnt)).setText(""+data);
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.ztOnlineTitle)).setText("Online\nZT+");
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.ztOfflineTitle)).setText("Offline\nZT+");
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.plusTitle)).setText("Offline\nPlus");
                    }
                    // Role 3 swaps the icons for counters, reveals the register and list rows with
                    // retailer labels, and shows today's activations, total retailers and keys
                    // available.
                    if (Prefs.getUser().getRole() == 3) {
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.soldCnt)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) fragment.rootView.findViewById(R.id.imgOnline)).setVisibility(View.GONE);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.usedCnt)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) fragment.rootView.findViewById(R.id.imgOffline)).setVisibility(View.GONE);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.availableCnt)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) fragment.rootView.findViewById(R.id.imgPlus)).setVisibility(View.GONE);
                        ((LinearLayoutCompat) fragment.rootView.findViewById(R.id.ll_reg_ret)).setVisibility(View.VISIBLE);
                        ((LinearLayoutCompat) fragment.rootView.findViewById(R.id.ll_ret)).setVisibility(View.VISIBLE);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.tv_list_reg)).setText("Register Retailer");
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.tv_list_rl)).setText("Retailer List");
                        int retailers = dashboardModel.getData().getTotalRetailers();
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.soldCnt)).setText(""+count);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.usedCnt)).setText(""+retailers);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.availableCnt)).setText(""+data);
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.ztOnlineTitle)).setText("Today\nActivation");
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.ztOfflineTitle)).setText("Total\nRetailers");
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.plusTitle)).setText("Keys\nAvailable");
                    }
                    // Role 2 mirrors role 3 with distributor labels and the distributor total in
                    // the middle counter; a role other than 2, 3 or 4 leaves counters and titles
                    // as they were.
                    if (Prefs.getUser().getRole() == 2){
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.soldCnt)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) fragment.rootView.findViewById(R.id.imgOnline)).setVisibility(View.GONE);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.usedCnt)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) fragment.rootView.findViewById(R.id.imgOffline)).setVisibility(View.GONE);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.availableCnt)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) fragment.rootView.findViewById(R.id.imgPlus)).setVisibility(View.GONE);
                        ((LinearLayoutCompat) fragment.rootView.findViewById(R.id.ll_reg_ret)).setVisibility(View.VISIBLE);
                        ((LinearLayoutCompat) fragment.rootView.findViewById(R.id.ll_ret)).setVisibility(View.VISIBLE);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.tv_list_reg)).setText("Register Distributor");
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.tv_list_rl)).setText("Distributor List");
                        int distributors = dashboardModel.getData().getTotalDistributors();
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.soldCnt)).setText(""+count);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.usedCnt)).setText(""+distributors);
                        ((AppCompatTextView) fragment.rootView.findViewById(R.id.availableCnt)).setText(""+data);
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.ztOnlineTitle)).setText("Today\nActivation");
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.ztOfflineTitle)).setText("Total\nDistributor");
                        ((AppCompatTextView)fragment.rootView.findViewById(R.id.plusTitle)).setText("Keys\nAvailable");
                    }
                    // A new adapter is built for every dashboard response, with the banner URL
                    // list as its data.
                    List images = dashboardModel.getData().getBanners();
                    ImagePagerAdapter adapter = new ImagePagerAdapter();
                    adapter.host = fragment.activity;
                    adapter.imageUrls = images;
                    fragment.bannerPager.setAdapter(adapter);
                    // Keeps all banners but one alive off screen, with a floor of 1: five banners
                    // give 4, while one or zero banners give 1.
                    int limit = (images.size() > 1) ? images.size() - 1 : 1;
                    fragment.bannerPager.setOffscreenPageLimit(limit);
                    fragment.bannerPager.setPageMargin(10);
                    // Restores the fragment's current page, which starts at 1 and is moved on by
                    // AutoSlideTimer.
                    fragment.bannerPager.setCurrentItem(fragment.currentPage, true);
                    PagerTransformer transformer = new PagerTransformer(9);
                    // scale is static, so this value applies to every PagerTransformer, not only
                    // the one just created.
                    PagerTransformer.scale = 1.0F;
                    fragment.bannerPager.setPageTransformer(true, transformer);
                    // The timer is started only when at least one banner exists; it is stored on
                    // the fragment, where AutoSlideTimer restarts it after each slide.
                    if(images.size()>0) {
                        fragment.autoSlideTimer = new AutoSlideTimer(fragment,images);
                        fragment.autoSlideTimer.start();
                    }
                    // The update check runs after all dashboard UI work, so its early returns skip
                    // only the update dialog.
                    AppUpdate notificationModel = dashboardModel.getData().getAppUpdate();
                    Context context = fragment.activity;
                    String latestVersion = notificationModel.getVersion();
                    // Check if update is needed: stop unless the server version is newer than the installed one
                    try {
                        // Only the part of versionName before the first space is compared; for
                        // example, "2.0.3 beta" becomes "2.0.3".
                        String installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.split(" ")[0];
                        AppVersion current = new AppVersion(installedVersion);
                        if (new AppVersion(latestVersion).compareTo(current) <= 0) {
                            return;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the installed package info cannot be read, no update dialog is shown.
                        e.printStackTrace();
                        return;
                    }
                    // Any existing Finlock.apk in the app's internal files directory is deleted
                    // before the update is offered.
                    String destPath = fragment.activity.getFilesDir() + "/";
                    File file = new File(destPath, "Finlock.apk");
                    if (file.exists()) file.delete();

                    FragmentActivity activity = fragment.requireActivity();
                    final Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
                    Window window = dialog.getWindow();
                    int color = fragment.getResources().getColor(R.color.black_with_opacity);
                    window.setBackgroundDrawable(new ColorDrawable(color));
                    dialog.setContentView(R.layout.force_update_popup_ui);
                    // Not cancelable, so back presses and outside taps don't close it; only its
                    // buttons act.
                    dialog.setCancelable(false);
                    dialog.show();

                    AppCompatButton btnUpdate = dialog.findViewById(R.id.btn_install_new);
                    AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
                    AppCompatTextView dialogMessage = dialog.findViewById(R.id.dialogMessage);
                    AppCompatTextView updateTitle = dialog.findViewById(R.id.txt_title_update);
                    // The dialog's progress bar is kept on the fragment's updateProgress field, so
                    // other code holding the fragment can reach it.
                    fragment.updateProgress = dialog.findViewById(R.id.update_progress);

                    updateTitle.setText("New update available!");
                    // Get message from API or fallback
                    String message = notificationModel.getMessage();
                    if (message == null) {
                        message = "A newer version is available. You have to download and install it, before you can continue to use the app.";
                    }
                    dialogMessage.setText(message);

                    // Cancel only dismisses the dialog; Update hands the fragment and the update
                    // model to DialogActionClickListener action 7.
                    btnCancel.setOnClickListener(new DismissClickListener(dialog, 9));
                    btnUpdate.setOnClickListener(new DialogActionClickListener(fragment,7,notificationModel));
                }else {
                    ((LinearLayoutCompat) fragment.rootView.findViewById(R.id.homeLayout)).setVisibility(View.GONE);
                    ((RelativeLayout) fragment.rootView.findViewById(R.id.shimmerContainer)).setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public void onError(String message) {
        // Mirrors onSuccess's modes: a profile error closes the loading dialog, a payee error only
        // shows a toast, and a dashboard error also stops the spinner and shows the shimmer
        // instead of the home layout.
        switch (mode){
            case 1:
                fragment.progressDialog.dismiss();
                fragment.activity.showToast(message);
                break;
            case 2:
                fragment.activity.showToast(message);
                break;
            default:
                DashboardFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();
                ((SwipeRefreshLayout) fragment.rootView.findViewById(R.id.swipeRefresh)).setRefreshing(false);
                ((LinearLayoutCompat)fragment.rootView.findViewById(R.id.homeLayout)).setVisibility(View.GONE);
                ((RelativeLayout) fragment.rootView.findViewById(R.id.shimmerContainer)).setVisibility(View.VISIBLE);
                fragment.activity.showToast(message);

        }
    }

}
