/*
 * Exercises the dashboard fragment in MainActivity for the RETAILER, SHOP and DISTRIBUTOR sign-ins
 * against the stub server. showDashboard fills the activity and dashboard fields that view, text
 * and open read, so most tests call it first. Tests edit the server's JSON db before or after the
 * load to steer the counters, the update check and refreshes. They then tap tiles and check which
 * fragment replaces the dashboard, which dialogs and toasts show, and what Prefs holds. Shared
 * state that a test changes, such as BaseActivity.pendingList or the stopped server, is put back
 * by that test.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.clicks.BaseActivity;
import app.detail.DetailItem;
import app.prefs.Prefs;
import app.ui3.DashboardFragment;
import app.ui3.DistributorFragment;
import app.ui3.ProductFormFragment;
import app.ui3.ProductTabFragment;
import app.ui3.RecordListFragment;
import app.ui3.SearchFragment2;
import app.ui3.WebFragment;

import com.galvavio.finlock.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The dashboard, reached as the app does: signed in, MainActivity loads the user and shows it. */
public class DashboardTest extends AppTestBase {
    MainActivity activity;
    /**
     * Reassigned after popBackStackImmediate, because view and text read through this reference
     * and the returning dashboard is looked up again from the activity.
     */
    DashboardFragment dashboard;

    /** Signs in, starts MainActivity and waits until the dashboard has its data on screen. */
    void showDashboard(String mobile) throws Exception {
        activity = openDashboard(mobile);
        dashboard = (DashboardFragment) current(activity);
    }

    View view(int id) {
        // Looks only inside the dashboard's own view, so toolbar and dialog ids are not found
        // here; it throws when the fragment has no view.
        return dashboard.getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    JsonObject storedUser(String mobile) {
        // Returns the live entry in the server's db, not a copy, so addProperty on it changes what
        // the server sends next. If no user has that mobile, the AssertionError names it.
        for (JsonElement u : server.db().getAsJsonArray("users"))
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile))
                return u.getAsJsonObject();
        throw new AssertionError(mobile);
    }

    /** Taps a tile and returns the screen it opens (the tile's screen replaces the dashboard). */
    Fragment open(View tile) {
        // The fragment on top before the tap is kept, so settle waits until a different one has
        // replaced it.
        Fragment before = current(activity);
        tap(tile);
        settle(() -> current(activity) != before);
        return current(activity);
    }

    @Test
    public void loadShowsCountersAndHeadingsForTheRole() throws Exception {
        showDashboard(RETAILER);
        assertEquals(View.GONE, view(R.id.shimmerContainer).getVisibility());
        assertEquals("Register Retailer", text(R.id.tv_list_reg));
        assertEquals("Retailer List", text(R.id.tv_list_rl));
        assertEquals("Total\nRetailers", text(R.id.ztOfflineTitle));
        // The available-keys counter must match the keysAvailable stored for that user on the
        // server.
        assertEquals(String.valueOf(storedUser(RETAILER).get("keysAvailable").getAsInt()), text(R.id.availableCnt));
        assertTrue(view(R.id.availableCnt).isShown());
    }

    @Test
    public void loadFailureShowsShimmerAndToast() throws Exception {
        signIn(RETAILER);
        // Only signIn runs before the server stops, so MainActivity's user load and the dashboard
        // added with showFragmentDelayed both get no reply.
        server.stop();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dashboard = new DashboardFragment();
        activity.showFragmentDelayed(dashboard);
        // Waits for all three together: a toast, the dashboard's view, and the shimmer left
        // visible. The home layout is then checked to have stayed hidden.
        settle(() -> ShadowToast.getTextOfLatestToast() != null && dashboard.getView() != null
                && view(R.id.shimmerContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.homeLayout).getVisibility());
        server = StubServer.start(0); // for stopServer
    }

    @Test
    public void bannersShowTheServerImagesAndSlide() throws Exception {
        showDashboard(RETAILER);
        ViewPager pager = (ViewPager) view(R.id.bannerPager);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView first = pager.getChildAt(0).findViewById(R.id.imageView);
        // Banner images arrive after the pager is built, so the test waits for the first drawable.
        settle(() -> first.getDrawable() != null);
        int page = pager.getCurrentItem();
        // Eleven seconds of main-looper time are enough for the banner pager to move off its
        // starting page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNotEquals(page, pager.getCurrentItem());
    }

    @Test
    public void shopCardCountsOpenTheirStatusAndTilesMarkTheChosenType() throws Exception {
        showDashboard(SHOP);
        // The shop counter shows "-" until its data arrives, so the test waits for a real value.
        settle(() -> !text(R.id.payeeNameText).equals("-"));
        assertEquals("20", text(R.id.payeeNameText)); // all of the shop's customers 101-120
        // Tapping this count opens the customer tabs with STATUS 2 in their arguments.
        Fragment status = open(view(R.id.payeeVpaText));
        assertTrue(status instanceof ProductTabFragment);
        assertEquals(2, status.getArguments().getInt("STATUS"));

        activity.getSupportFragmentManager().popBackStackImmediate();
        dashboard = (DashboardFragment) current(activity);
        settle(() -> view(R.id.homeLayout).getVisibility() == View.VISIBLE);
        // Choosing the ztOffline tile shows rlPlus and the used count, and keeps the sold count
        // hidden.
        view(R.id.ztOffline).performClick();
        assertTrue(view(R.id.rlPlus).isShown());
        assertTrue(view(R.id.usedCnt).isShown());
        assertFalse(view(R.id.soldCnt).isShown());
        view(R.id.ztOffline).performClick(); // the same tile again clears the choice
        assertFalse(view(R.id.rlPlus).isShown());
    }

    @Test
    public void pullToRefreshLoadsDashboardAndProfileAgain() throws Exception {
        showDashboard(RETAILER);
        // the first load's profile reply comes on its own; let it be stored before the server changes
        settle(() -> !Prefs.getSavedProfile().getPhotoUrl().isEmpty());
        storedUser(RETAILER).addProperty("photoUrl", "/uploads/banner.png");
        storedUser(RETAILER).addProperty("keysAvailable", 77);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefresh);
        // Refreshing is set to true first, so the later assertFalse shows that the completed
        // reload turns the spinner off.
        swipe.setRefreshing(true);
        pull(swipe);
        // Both values come from the db changes above: the saved profile's photo URL and the
        // counter now reading 77.
        settle(() -> Prefs.getSavedProfile().getPhotoUrl().endsWith("/uploads/banner.png") && text(R.id.availableCnt).equals("77"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void newerVersionAsksToUpdateDownloadsAndInstalls() throws Exception {
        // Setting the update version to 2.0.4 makes the dashboard offer an update dialog that
        // cannot be cancelled.
        server.db().getAsJsonObject("appUpdate").addProperty("version", "2.0.4");
        showDashboard(RETAILER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("A newer version is available.", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());

        dialog.findViewById(R.id.btn_install_new).performClick();
        // A one-element array lets the lambda store the started intent for the asserts that
        // follow.
        Intent[] install = new Intent[1];
        settle(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The installer intent views the APK MIME type through a content URI rather than a file
        // path.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        // The download is saved as Finlock.apk in the app's files dir, exactly 65536 bytes long,
        // and the progress bar ends at 100.
        assertEquals(64 * 1024, new File(activity.getFilesDir(), "Finlock.apk").length());
        assertEquals(100, dashboard.updateProgress.getProgress());

        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDownloadThatFailsStartsNoInstaller() throws Exception {
        server.db().getAsJsonObject("appUpdate").addProperty("version", "2.0.4");
        // Points the update at a path the stub server doesn't serve.
        server.db().getAsJsonObject("appUpdate").addProperty("url", "/uploads/Missing.apk");
        showDashboard(RETAILER);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_install_new).performClick();
        // the download thread gets a 404 at once; two seconds let it end
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        // After the failed download, no installer activity was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tilesOpenTheScreensOfTheRole() throws Exception {
        showDashboard(RETAILER);
        View root = dashboard.getView();
        // Each open waits for the new screen, so the three retailer tiles are checked one after
        // another.
        assertTrue(open(root.findViewById(R.id.btnAddSell)) instanceof RecordListFragment);
        assertTrue(open(root.findViewById(R.id.btnRecords)) instanceof SearchFragment2);
        assertTrue(open(root.findViewById(R.id.btnTermAndCondition)) instanceof WebFragment);
    }

    @Test
    public void distributorAddTileOpensTheRegisterForm() throws Exception {
        showDashboard(DISTRIBUTOR);
        // The same btnAddSell id opens the register form for a distributor, rather than the record
        // list a retailer gets.
        assertTrue(open(view(R.id.btnAddSell)) instanceof DistributorFragment);
    }

    @Test
    public void shopChoosesAProductTypeForTheFormAndSubmitOpensTheList() throws Exception {
        showDashboard(SHOP);
        view(R.id.ztOnline).performClick();
        // Tapping imgSelected opens the product-type dialog; its btnCancel then opens the form
        // with PRODUCT_TYPE 1.
        tap(view(R.id.imgSelected));
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(types.isShowing());
        Fragment form = open(types.findViewById(R.id.btnCancel));
        assertTrue(form instanceof ProductFormFragment);
        assertEquals(1, form.getArguments().getInt("PRODUCT_TYPE"));

        activity.getSupportFragmentManager().popBackStackImmediate();
        dashboard = (DashboardFragment) current(activity);
        // After returning to the dashboard, btnSubmit opens the tabs with the same PRODUCT_TYPE 1,
        // so the chosen type is kept.
        Fragment list = open(view(R.id.btnSubmit));
        assertTrue(list instanceof ProductTabFragment);
        assertEquals(1, list.getArguments().getInt("PRODUCT_TYPE"));
    }

    @Test
    public void signOutTileLeavesForTheLoginScreen() throws Exception {
        showDashboard(RETAILER);
        tap(view(R.id.btnSignOut));
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The next screen is compared by class name as a string.
        assertEquals("com.galvavio.finlock.activity.LoginActivity", next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Successfully Logged out", ShadowToast.getTextOfLatestToast());
        // Signing out leaves the stored login token as an empty string.
        assertEquals("", Prefs.getString("LOGIN_TOKEN"));
    }

    @Test
    public void pendingMenuListsTheEventsAndCloses() throws Exception {
        showDashboard(RETAILER);
        DetailItem event = new DetailItem();
        event.title = "Customer 101";
        event.description = "Lock pending";
        // pendingList is static and shared across tests, so the event is removed again in finally.
        BaseActivity.pendingList.add(event);
        try {
            // Clicked through the activity's options menu, since the pending item lives on the
            // toolbar rather than in the dashboard view.
            shadowOf(activity).clickMenuItem(R.id.pending);
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = dialog.findViewById(R.id.rvEvent);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            assertTrue(screenText(list).contains("Lock pending"));
            dialog.findViewById(R.id.btnClose).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            BaseActivity.pendingList.clear();
        }
    }

    @Test
    public void backWarnsFirstAndLeavesOnASecondPressWithinTwoSeconds() throws Exception {
        showDashboard(RETAILER);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Idling 2100 ms passes the two-second window, so the next BACK only warns again. The
        // press after it, within the window, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the window ends: warn again
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
