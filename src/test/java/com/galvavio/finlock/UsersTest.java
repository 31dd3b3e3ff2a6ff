/*
 * Robolectric UI tests that sign in as the distributor, retailer or shop role and open a dashboard
 * tile. They then drive that tile's form, user list, search, voice search, dialogs or transfer
 * tabs, and check both the screen and the JSON held by the fake server behind server.db(). The
 * helpers read fields out of TextInputLayouts, tap rows in the latest bottom-sheet dialog, and
 * find or copy stored users. Server data is edited in place before a screen loads or before a
 * pull-to-refresh, so the change shows on the next fetch. BaseActivity.pendingList is static
 * shared state, so the test that fills it clears it in a finally block.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavio.finlock.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import app.ui3.DashboardFragment;
import app.ui3.DistributorFragment;
import app.ui3.RecordListFragment;
import app.ui3.ItemListFragment;
import app.ui3.SearchFragment2;
import app.ui3.TransferFragment;
import app.ui3.ReceiveFragment;
import app.ui3.CustomerListFragment2;
import app.clicks.BaseActivity;
import app.document.DocumentItem;
import app.detail.DetailItem;
import models.ListItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Distributors, retailers, users and transfers, from the dashboard tiles. */
public class UsersTest extends AppTestBase {

    /** Signs in, opens MainActivity and waits for its dashboard, then taps the tile with the given id. */
    private static <T extends Fragment> T openTile(String mobile, int tile, Class<T> screen) throws Exception {
        return open(openDashboard(mobile), tile, screen);
    }

    /**
     * Casts the view found at id to TextInputLayout, so id must name one; any other view type
     * throws ClassCastException before getEditText is reached.
     */
    private static EditText field(Fragment f, int id) {
        return ((TextInputLayout) f.getView().findViewById(id)).getEditText();
    }

    /** Taps row `position` of the list in the latest dialog (the pickers' bottom sheets). */
    private static void pickRow(int position) {
        // The dialog's list is laid out at a height of 800 first, because
        // findViewHolderForAdapterPosition gives null for a row that was never laid out, and a row
        // past that height would then fail with a NullPointerException.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvNotification);
        layOut(list, 800).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void type(Fragment f, int id, String text) {
        field(f, id).setText(text);
    }

    /**
     * Linear scan of the stored users by their mobile string. It returns the live JsonObject, so
     * addProperty on the result changes what the server sends next. An entry without a mobile, or
     * a mobile that is not found (null result), ends in a NullPointerException in the caller.
     */
    private JsonObject storedUser(String mobile) {
        for (JsonElement e : server.db().getAsJsonArray("users"))
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile))
                return e.getAsJsonObject();
        return null;
    }

    @Test
    public void distributorAddsUserWithPickedStateAndCity() throws Exception {
        DistributorFragment form = openTile(DISTRIBUTOR, R.id.btnAddSell, DistributorFragment.class);
        // On this form the state picker is the field with id userName and the city picker the one
        // with id password, as the asserts show; the settle condition waits for the city to be
        // prefilled before both are read.
        settle(() -> field(form, R.id.password).length() > 0);
        assertEquals("Rajasthan", field(form, R.id.userName).getText().toString());
        assertEquals("Jaipur", field(form, R.id.password).getText().toString());

        tap(field(form, R.id.userName));
        // Positions are zero-based, so row 1 is the second state. Choosing it also resets the city
        // to that state's first entry, Ahmedabad, and the city pick that follows takes its second
        // entry, Surat.
        pickRow(1);
        settle(() -> "Ahmedabad".equals(field(form, R.id.password).getText().toString()));
        assertEquals("Gujarat", field(form, R.id.userName).getText().toString());
        tap(field(form, R.id.password));
        pickRow(1);
        assertEquals("Surat", field(form, R.id.password).getText().toString());

        View submit = form.getView().findViewById(R.id.btnCreateGroup);
        tap(submit);
        // Validation goes field by field: the name is checked first, and the password only once a
        // name and a mobile are set.
        assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.email, "Gujarat Retail");
        type(form, R.id.dob, "9111111111");
        tap(submit);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        type(form, R.id.address, "5678");
        type(form, R.id.countries, "24ABCDE0001F1Z5");
        type(form, R.id.states, "7 Ring Road");
        tap(submit);
        settle(() -> "Distributor Added Successfully".equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> current(form.activity) instanceof DashboardFragment);

        JsonObject added = storedUser("9111111111");
        assertEquals("Gujarat Retail", added.get("name").getAsString());
        // State 2 and district 5 come from the two rows picked. A user added by a distributor gets
        // userType 3, while the retailer flow below gives 4 with the default ids 1 and 1.
        assertEquals(2, added.get("stateId").getAsInt());
        assertEquals(5, added.get("districtId").getAsInt());
        assertEquals("7 Ring Road", added.get("address").getAsString());
        assertEquals(3, added.get("userType").getAsInt());
    }

    @Test
    public void retailerAddsShopAndSeesServerRefusal() throws Exception {
        RecordListFragment form = openTile(RETAILER, R.id.btnAddSell, RecordListFragment.class);
        settle(() -> field(form, R.id.password).length() > 0);
        type(form, R.id.email, "Corner Shop");
        type(form, R.id.dob, SHOP);
        type(form, R.id.address, "5678");
        type(form, R.id.countries, "08ABCDE0009F1Z5");
        type(form, R.id.states, "9 Market");
        View submit = form.getView().findViewById(R.id.btnCreateGroup);
        tap(submit);
        // SHOP's mobile is already stored, so the server refuses the add, its message is shown as
        // a toast and the form stays on screen.
        settle(() -> "The mobile has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current(form.activity) == form);

        type(form, R.id.dob, "9222222222");
        tap(submit);
        settle(() -> "Retailer Added Successfully".equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> current(form.activity) instanceof DashboardFragment);
        JsonObject added = storedUser("9222222222");
        assertEquals(1, added.get("stateId").getAsInt());
        assertEquals(1, added.get("districtId").getAsInt());
        assertEquals(4, added.get("userType").getAsInt());
    }

    /** Adds n copies of the user `like` (same parent) to the server, so the parent's user list has more than one page. */
    private void addChildUsers(String like, int n) {
        for (int i = 0; i < n; i++) {
            // deepCopy keeps each copy from sharing its JSON tree with the original user, which
            // storedUser would otherwise hand back; all other fields, the parent among them, stay
            // the same.
            JsonObject u = storedUser(like).deepCopy();
            u.addProperty("id", 900 + i);
            u.addProperty("name", "Extra Retailer " + i);
            // 10 + i keeps two digits for every i below 90, so each mobile has ten digits: i = 0
            // gives 9500000010, i = 11 gives 9500000021.
            u.addProperty("mobile", "95000000" + (10 + i));
            server.db().getAsJsonArray("users").add(u);
        }
    }

    private static View laidOutWindow(View view) {
        // Width is exactly 480 and height at most 800. The layout then uses the measured height,
        // so screenText can read the dialog's views.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return view;
    }

    /** Opens the toolbar's search item as a tap does. */
    private static SearchView openSearch(Fragment screen) {
        MainActivity activity = (MainActivity) screen.getActivity();
        MenuItem item = activity.toolbar.getMenu().findItem(R.id.action_search);
        // Goes through the activity's own menu handler with the options-panel feature id, the path
        // a toolbar tap takes, so the search action view is expanded as it would be on screen.
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
        return (SearchView) item.getActionView();
    }

    /** Opens the search, then submits text from the keyboard. */
    private static void search(Fragment screen, String text) {
        SearchView view = openSearch(screen);
        TextView field = view.findViewById(androidx.appcompat.R.id.search_src_text);
        // Setting the query without submitting, then firing IME_ACTION_SEARCH on the text field,
        // makes the search arrive through the keyboard path rather than through setQuery's submit
        // flag.
        view.setQuery(text, false);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps the search's voice button and hands back what the speech recognizer heard. */
    private static void speak(Fragment screen, SearchView view, String heard) {
        tap(view.findViewById(androidx.appcompat.R.id.search_voice_btn));
        Intent speech = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // putStringArrayListExtra takes an ArrayList, hence the copy of the singleton list. The
        // single entry is what the search receives as the recognized text.
        shadowOf(screen.getActivity()).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(heard))));
    }

    @Test
    public void distributorUsersListPagesSearchesAndOffersOptions() throws Exception {
        addChildUsers(RETAILER, 12);
        ItemListFragment users = openTile(DISTRIBUTOR, R.id.btnRecords, ItemListFragment.class);
        // 14 users in all: the 2 this distributor has unfiltered, as the next test shows, plus the
        // 12 added. The first page leaves a count of 11 with the footer flag set.
        settle(() -> users.adapter.getItemCount() == 11);
        assertTrue(users.adapter.hasFooter);

        // Scrolling far past the end makes the list load its next page, which brings the count to
        // all 14 users and marks the last page.
        layOut(users.list, 800).scrollBy(0, 100000);
        settle(() -> users.adapter.getItemCount() == 14);
        assertTrue(users.lastPage);
        // a new search pages on to the second page of its own results
        search(users, "Extra");
        settle(() -> users.adapter.getItemCount() == 11);
        layOut(users.list, 800).scrollBy(0, 100000);
        settle(() -> users.adapter.getItemCount() == 12);

        search(users, "Delta");
        settle(() -> users.adapter.getItemCount() == 1);
        // A row's value is the user's mobile.
        assertEquals("9000000006", ((DocumentItem) users.adapter.items.get(0)).getValue());

        layOut(users.list, 800).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_calculator).performClick();
        // Idling the main looper runs the work the tap posted, so the options dialog exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String options = screenText(laidOutWindow(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(options, options.startsWith("9000000006\nCall\nCopy"));
    }

    @Test
    public void distributorUsersVoiceSearchClearAndPullToRefresh() throws Exception {
        ItemListFragment users = openTile(DISTRIBUTOR, R.id.btnRecords, ItemListFragment.class);
        settle(() -> users.adapter.getItemCount() == 2);
        SearchView view = openSearch(users);
        // The recognized text fills the query and runs the search, just as typed text does.
        speak(users, view, "Delta");
        settle(() -> users.adapter.getItemCount() == 1);
        assertEquals("Delta", view.getQuery().toString());
        assertEquals("9000000006", ((DocumentItem) users.adapter.items.get(0)).getValue());

        // The close button empties the query and reloads the whole list.
        tap(view.findViewById(androidx.appcompat.R.id.search_close_btn));
        settle(() -> users.adapter.getItemCount() == 2);
        assertEquals("", view.getQuery().toString());

        // Only the stored data changes here; the pull must refetch for the new name to show, in
        // row 1.
        storedUser("9000000006").addProperty("name", "Delta Renamed");
        pull(users.refreshLayout);
        settle(() -> "Delta Renamed".equals(((DocumentItem) users.adapter.items.get(1)).getTitle()));
        assertFalse(users.refreshLayout.isRefreshing());
    }

    @Test
    public void retailerUserSearchByTextVoiceClearAndRefresh() throws Exception {
        SearchFragment2 users = openTile(RETAILER, R.id.btnRecords, SearchFragment2.class);
        settle(() -> users.adapter.getItemCount() == 2);
        search(users, "City");
        settle(() -> users.adapter.getItemCount() == 1);
        assertEquals(SHOP, ((ListItem) users.adapter.items.get(0)).getCode());
        // In this screen noResultsLayout is the layout visible while rows exist, and
        // progressLayout carries the "No results" text, as these asserts show.
        assertEquals(View.VISIBLE, users.noResultsLayout.getVisibility());

        // nothing found: the list's layout goes and the "No results" one shows
        search(users, "Nobody");
        settle(() -> users.progressLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, users.noResultsLayout.getVisibility());
        assertEquals("No results", screenText(users.progressLayout).trim());

        speak(users, users.searchView, "New");
        settle(() -> users.adapter.getItemCount() == 1 && "9000000005".equals(((ListItem) users.adapter.items.get(0)).getCode()));
        assertEquals("New", users.searchView.getQuery().toString());

        tap(users.searchView.findViewById(androidx.appcompat.R.id.search_close_btn));
        settle(() -> users.adapter.getItemCount() == 2);
        // Clearing also resets the fragment's own searchQuery, not just the SearchView text.
        assertEquals("", users.searchQuery);

        storedUser(SHOP).addProperty("name", "City Renamed");
        pull(users.swipeRefresh);
        settle(() -> "City Renamed".equals(((ListItem) users.adapter.items.get(0)).getTitle()));

        // once the last page was reached, a new search pages on to the second page of its results
        addChildUsers(SHOP, 12);
        // The added users only appear after the list is fetched again, which is why the pull comes
        // before the counts are checked.
        pull(users.swipeRefresh);
        settle(() -> users.adapter.getItemCount() == 11);
        layOut(users.recyclerView, 800).scrollBy(0, 100000);
        settle(() -> users.adapter.getItemCount() == 14);
        search(users, "Extra");
        settle(() -> users.adapter.getItemCount() == 11);
        layOut(users.recyclerView, 800).scrollBy(0, 100000);
        settle(() -> users.adapter.getItemCount() == 12);
    }

    @Test
    public void transferPendingMenuListsEventsClosesAndRowDials() throws Exception {
        TransferFragment transfer = openTile(RETAILER, R.id.btnTransfer, TransferFragment.class);
        DetailItem event = new DetailItem();
        event.title = "Customer 101 lock pending";
        event.description = "9876543210";
        // pendingList is static, so the event outlives this test unless the finally block clears
        // it.
        BaseActivity.pendingList.add(event);
        try {
            MenuItem item = transfer.activity.toolbar.getMenu().findItem(R.id.action_pending);
            assertTrue(item.isVisible());
            transfer.activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = layOut(dialog.findViewById(R.id.rvNotification), 800);
            // Each row gives its title and then its description on separate lines.
            assertEquals("Customer 101 lock pending\n9876543210\n", screenText(list));
            tap(dialog.findViewById(R.id.tvClose));
            assertFalse(dialog.isShowing());

            // a row dials its number and closes the dialog (MultiHolder kind 25)
            transfer.activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
            android.app.Dialog again = ShadowDialog.getLatestDialog();
            // getChildAt(0) is the first laid-out row, holding the single pending event.
            tap(layOut(again.<RecyclerView>findViewById(R.id.rvNotification), 800).getChildAt(0));
            assertFalse(again.isShowing());
            Intent dial = shadowOf(transfer.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial URI is the row's description, prefixed with tel:.
            assertEquals("tel:9876543210", dial.getDataString());
        } finally {
            BaseActivity.pendingList.clear();
        }
    }

    @Test
    public void transferTabsFollowTheRole() throws Exception {
        TransferFragment transfer = openTile(RETAILER, R.id.btnTransfer, TransferFragment.class);
        // A retailer gets both Send and Receive tabs, while a shop, below, gets Receive alone.
        assertEquals(2, transfer.tabLayout.getTabCount());
        assertEquals("Send", transfer.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Receive", transfer.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void shopTransferShowsReceiveAloneWithReceivedReports() throws Exception {
        TransferFragment transfer = openTile(SHOP, R.id.btnTransfer, TransferFragment.class);
        assertEquals(1, transfer.tabLayout.getTabCount());
        assertEquals("Receive", transfer.tabLayout.getTabAt(0).getText().toString());
        // The wait ends once a ReceiveFragment has its adapter; get(0) then assumes it is the
        // first child fragment, as the single tab implies.
        settle(() -> transfer.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReceiveFragment && ((ReceiveFragment) f).recyclerView.getAdapter() != null));
        ReceiveFragment received = (ReceiveFragment) transfer.getChildFragmentManager().getFragments().get(0);
        // One received report, so the empty layout stays hidden.
        assertEquals(1, received.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, received.emptyLayout.getVisibility());
    }

    @Test
    public void sentReportRowEditSavesPaidStateAndNote() throws Exception {
        TransferFragment transfer = openTile(DISTRIBUTOR, R.id.btnTransfer, TransferFragment.class);
        settle(() -> transfer.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomerListFragment2 && ((CustomerListFragment2) f).recyclerView.getAdapter() != null));
        CustomerListFragment2 sent = (CustomerListFragment2) transfer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof CustomerListFragment2).findFirst().get();
        RecyclerView list = layOut(sent.recyclerView, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Key = 40", ((TextView) dialog.findViewById(R.id.keyLabel)).getText().toString());
        ((TextView) dialog.findViewById(R.id.etValue)).setText("Paid in cash");
        // Kept so the reload can be detected: the save sets a new adapter rather than changing the
        // old one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        tap(dialog.findViewById(R.id.dialogSubmit));
        // the save reloads the list; waiting for it keeps its request from outliving this test
        settle(() -> !dialog.isShowing() && sent.recyclerView.getAdapter() != before);
        // Report 0 is the one behind row 0, which the dialog edited.
        JsonObject report = server.db().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("Paid in cash", report.get("note").getAsString());
        // the paid state shown is sent unchanged when the radios are not touched
        assertEquals(1, report.get("isPaid").getAsInt());
        assertEquals("Balance Added Successfully!", ShadowToast.getTextOfLatestToast());
        pullFails(sent.refreshLayout);
    }
}
