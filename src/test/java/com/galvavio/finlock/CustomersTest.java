/*
 * Drives a shop's customer screens inside MainActivity against the stub server. Each test signs in
 * as SHOP and opens the three-page ProductTabFragment from the dashboard. It then works the Users,
 * Next EMI and High Risk pages through their adapters, recycler views, search views and
 * swipe-refresh layouts. The activity field is set by openTabs and read by back and by every check
 * on the current fragment, so openTabs has to run first in each test. Recycler views only get rows
 * once measured and laid out, so rows are read after layOut or an explicit layout call.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.CustomerRecord;
import app.ui3.CustomerDetailFragment;
import app.ui3.CustomerListFragment;

import app.ui3.ProductTabFragment;
import app.ui3.ResultsFragment;
import app.ui3.SearchFragment;

import com.galvavio.finlock.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import receiver.ReloadReceiver;
import org.robolectric.shadows.ShadowDialog;

/** The customer screens of a shop (role 4), opened as the dashboard opens them. */
public class CustomersTest extends AppTestBase {

    /**
     * Set by openTabs; back() sends its key events here, so calling back before openTabs throws a
     * NullPointerException.
     */
    MainActivity activity;

    /** Signs in as SHOP, waits for the dashboard and opens the customer tabs as it does. */
    ProductTabFragment openTabs() throws Exception {
        activity = openDashboard(SHOP);
        return openTabs(activity);
    }

    /**
     * The pager adapter's fragments list holds the pages in tab order: index 0 is Users, 1 is Next
     * EMI and 2 is High Risk, as the other tests cast them.
     */
    ResultsFragment users(ProductTabFragment tabs) {
        return (ResultsFragment) ((app.ui3.ReportTabsAdapter) tabs.viewPager.getAdapter()).fragments.get(0);
    }

    @Test
    public void tabsShowUsersNextEmiHighRiskAndBackWalksThePages() throws Exception {
        ProductTabFragment tabs = openTabs();
        assertEquals(3, tabs.tabLayout.getTabCount());
        String text = screenText(tabs.tabLayout);
        assertTrue(text, text.contains("Users") && text.contains("Next EMI") && text.contains("High Risk"));
        // a customer opened from the Users page and closed with BACK
        ResultsFragment users = users(tabs);
        // Waits for the first page to arrive; before that, findViewHolderForAdapterPosition(0) has
        // no row and returns null.
        await(() -> users.adapter.items.size() > 0);
        tap(layOut(users.recyclerView, 800).findViewHolderForAdapterPosition(0).itemView);
        settle(() -> current(activity) instanceof CustomerDetailFragment);
        back();
        // Both conditions are needed: the tabs must be on top again and their view rebuilt,
        // because the pager and tab layout are read next.
        settle(() -> current(activity) == tabs && tabs.getView() != null);
        tabs.viewPager.setCurrentItem(2);
        // Idling the main looper lets the tab layout follow the pager before its selected position
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.tabLayout.getSelectedTabPosition());
        // Each BACK on the tabs steps the pager one page left, from 2 to 1 to 0; only the BACK on
        // page 0 returns to the dashboard.
        back();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        back();
        assertEquals(0, tabs.viewPager.getCurrentItem());
        back();
        dashboardShown(activity);
        // the closed Users page no longer listens for reloads
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            assertFalse(w.getBroadcastReceiver() instanceof ReloadReceiver);
    }

    /**
     * Parses the record's ISO-8601 instant and formats it as dd-MM-yyyy in the given zone,
     * matching what a row shows after "Created: ". For example, 09:00Z on some day is 22:00 the
     * day before in UTC-11, so the expected day is one earlier than the UTC date.
     */
    static String localDate(CustomerRecord record, String zone) {
        return DateTimeFormatter.ofPattern("dd-MM-yyyy").format(Instant.parse(record.getCreatedDate()).atZone(ZoneId.of(zone)));
    }

    @Test
    public void createdDatesSentInUniversalTimeShowTheLocalDay() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally; otherwise
        // later tests would format dates in the Pago Pago zone.
        TimeZone before = TimeZone.getDefault();
        String zone = "Pacific/Pago_Pago"; // UTC-11: the seed's 09:00Z is the evening before
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            ProductTabFragment tabs = openTabs();
            ResultsFragment users = users(tabs);
            // Waiting for the full first page of 11 makes item 0 stable before its row is looked
            // up.
            await(() -> users.adapter.items.size() == 11);
            CustomerRecord newest = (CustomerRecord) users.adapter.items.get(0);
            // A 4000 px tall layout puts all eleven rows on screen, so rowOf can find the row by
            // name.
            String row = screenText(rowOf(layOut(users.recyclerView, 4000), newest.name));
            assertTrue(row, row.contains("Created: " + localDate(newest, zone)));
            tabs.viewPager.setCurrentItem(2);
            SearchFragment risk = (SearchFragment) ((app.ui3.ReportTabsAdapter) tabs.viewPager.getAdapter()).fragments.get(2);
            // The High Risk page's resultAdapter starts out null, so it is null-checked before its
            // size is read.
            settle(() -> risk.resultAdapter != null && risk.resultAdapter.items.size() > 0);
            CustomerRecord first = (CustomerRecord) risk.resultAdapter.items.get(0);
            row = screenText(rowOf(layOut(risk.recyclerView, 4000), first.name));
            assertTrue(row, row.contains("Created: " + localDate(first, zone)));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void usersTabListsTheShopsCustomers() throws Exception {
        ProductTabFragment tabs = openTabs();
        ResultsFragment users = users(tabs);
        await(() -> users.adapter != null && users.adapter.items.size() > 0);
        RecyclerView list = users.recyclerView;
        // Without measure and layout the recycler has no size and binds no rows, and screenText
        // would see nothing; 480x2000 is tall enough for the first page.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        String text = screenText(list);
        assertTrue(text, text.contains("Pooja Singh") && text.contains("Deleted") && text.contains("In Locking"));
    }

    /** Lays a list out 480x800 and scrolls it to its end, as a finger would. */
    static void scrollToEnd(RecyclerView list) {
        layOut(list, 800).scrollBy(0, 100000);
    }

    /**
     * Appends each name followed by a comma, so a single match reads "Amit Kumar," and an empty
     * list gives "". Every item is cast to CustomerRecord, so any other item type throws.
     */
    static String names(List<?> items) {
        StringBuilder out = new StringBuilder();
        for (Object o : items) out.append(((CustomerRecord) o).name).append(',');
        return out.toString();
    }

    @Test
    public void usersSearchFromKeyboardVoiceAndClear() throws Exception {
        ResultsFragment users = users(openTabs());
        await(() -> users.adapter.items.size() == 11);
        // The search menu action shows the search view. Setting the text and firing
        // IME_ACTION_SEARCH then acts like pressing the keyboard's search key.
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchView.SearchAutoComplete field = users.searchView.findViewById(R.id.search_src_text);
        field.setText("amit");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> names(users.adapter.items).equals("Amit Kumar,"));

        tap(users.searchView.findViewById(R.id.search_voice_btn));
        // The voice button starts a speech-recognizer activity. The test answers with two
        // candidates, and the assertion on getQuery shows that only the first, "Neha", becomes the
        // query.
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("Neha", "near"));
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        await(() -> names(users.adapter.items).equals("Neha Gupta,"));
        assertEquals("Neha", users.searchView.getQuery().toString());

        // Closing the search empties the query and reloads the unfiltered first page of 11.
        tap(users.searchView.findViewById(R.id.search_close_btn));
        await(() -> users.adapter.items.size() == 11);
        assertEquals("", users.searchView.getQuery().toString());
    }

    @Test
    public void usersStatusFilterSheetReloadsWithTheChosenStatus() throws Exception {
        ResultsFragment users = users(openTabs());
        await(() -> users.adapter.items.size() == 11);
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        // The filter sheet lists the status options in its own recycler, which is laid out before
        // its text is read.
        RecyclerView options = users.filterDialog.findViewById(R.id.rvNotification);
        options.measure(0, 0);
        options.layout(0, 0, 480, 1200);
        String text = screenText(options);
        assertTrue(text, text.startsWith("All\nIn Active\nActive\nLock\nUninstall\nDeactivate\nIn Locking"));
        // Child 3 is "Lock" in the order asserted above (All is 0). Choosing it closes the sheet
        // and reloads the list with only the 3 customers of that status.
        tap(options.getChildAt(3));
        await(() -> users.adapter.items.size() == 3);
        assertFalse(users.filterDialog.isShowing());
        assertEquals("Rahul Sharma,Suresh Patel,Sanjay Mishra,", names(users.adapter.items));
    }

    @Test
    public void usersPagingAppendsAndPullOrReloadBroadcastStartsAgain() throws Exception {
        ResultsFragment users = users(openTabs());
        await(() -> users.adapter.items.size() == 11);
        scrollToEnd(users.recyclerView);
        // Scrolling to the end appends a second page, taking 11 rows to 20. Waiting for !loading
        // as well makes sure no further page request is still running.
        await(() -> users.adapter.items.size() == 20 && !users.loading);
        // Putting the 20 names into a set and getting size 20 shows the appended page repeated no
        // row of the first.
        assertEquals(20, new java.util.HashSet<>(Arrays.asList(names(users.adapter.items).split(","))).size());
        // A pull drops the appended rows and starts again from the first page of 11.
        pull(users.swipeRefresh);
        await(() -> users.adapter.items.size() == 11);
        scrollToEnd(users.recyclerView);
        await(() -> users.adapter.items.size() == 20);
        // Changes the first customer in the server's JSON db. The RELOAD broadcast, restricted to
        // the app's package, then makes the list reload its first page and show the new name.
        server.db().getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("name", "Amit Renamed");
        activity.sendBroadcast(new Intent("RELOAD").setPackage(activity.getPackageName()));
        await(() -> users.adapter.items.size() == 11 && names(users.adapter.items).contains("Amit Renamed"));
        pullFails(users.swipeRefresh);
    }

    @Test
    public void nextEmiDayStripPagesAppendAndRefresh() throws Exception {
        ProductTabFragment tabs = openTabs();
        tabs.viewPager.setCurrentItem(1);
        // Page 1 is the Next EMI list, a CustomerListFragment with its own day strip and customer
        // list.
        CustomerListFragment emi = (CustomerListFragment) ((app.ui3.ReportTabsAdapter) tabs.viewPager.getAdapter()).fragments.get(1);
        settle(() -> emi.customerAdapter != null && emi.customerAdapter.items.size() == 3);
        emi.dayRecycler.measure(0, 0);
        // A 1400x100 layout gives the day strip room for all seven days, so screenText reads "1"
        // to "7".
        emi.dayRecycler.layout(0, 0, 1400, 100);
        assertEquals("1\n2\n3\n4\n5\n6\n7\n", screenText(emi.dayRecycler));
        // Child 6 is day "7". Its list shows 11 on the first page and 17 once the next page is
        // appended.
        tap(emi.dayRecycler.getChildAt(6));
        await(() -> emi.customerAdapter.items.size() == 11);
        scrollToEnd(emi.customerRecycler);
        await(() -> emi.customerAdapter.items.size() == 17 && !emi.loading);
        // As on the Users page, 17 distinct names mean the second page added no duplicates.
        assertEquals(17, new java.util.HashSet<>(Arrays.asList(names(emi.customerAdapter.items).split(","))).size());
        pull(emi.swipeRefresh);
        await(() -> emi.customerAdapter.items.size() == 11);
        scrollToEnd(emi.customerRecycler);
        await(() -> emi.customerAdapter.items.size() == 17);
    }

    @Test
    public void highRiskListsOverdueCustomersWithSearchAndPaging() throws Exception {
        // five more overdue customers, so that the high-risk list takes two pages
        com.google.gson.JsonArray customers = server.db().getAsJsonArray("customers"), emis = server.db().getAsJsonArray("emis");
        for (int i = 0; i < 5; i++) {
            // Each copy clones customer 0 and emi 1, then gives them fresh ids. For i = 4 that is
            // customer 905 "Overdue 4" and emi 9905 with customerId 905, so every emi points at
            // its own copy.
            com.google.gson.JsonObject c = customers.get(0).getAsJsonObject().deepCopy(), e = emis.get(1).getAsJsonObject().deepCopy();
            c.addProperty("id", 901 + i);
            c.addProperty("name", "Overdue " + i);
            e.addProperty("id", 9901 + i);
            e.addProperty("customerId", 901 + i);
            customers.add(c);
            emis.add(e);
        }
        ProductTabFragment tabs = openTabs();
        tabs.viewPager.setCurrentItem(2);
        SearchFragment risk = (SearchFragment) ((app.ui3.ReportTabsAdapter) tabs.viewPager.getAdapter()).fragments.get(2);
        settle(() -> risk.resultAdapter != null && risk.resultAdapter.items.size() == 11);
        scrollToEnd(risk.recyclerView);
        // With the extra customers the list totals 12: a first page of 11, and one more row once
        // scrolled to the end.
        await(() -> risk.resultAdapter.items.size() == 12 && !risk.loading);
        String all = names(risk.resultAdapter.items);
        // "Overdue 4" is the last copy added and shows up on the appended page; "Sunita Devi" must
        // not be in the high-risk list.
        assertTrue(all, all.contains("Pooja Singh") && all.contains("Overdue 4") && !all.contains("Sunita Devi"));
        String shown = screenText(risk.recyclerView);
        assertTrue(shown, shown.contains("Created: "));

        // This page's search menu id is search_view, unlike action_search on the Users page.
        activity.toolbar.getMenu().performIdentifierAction(R.id.search_view, 0);
        SearchView.SearchAutoComplete field = risk.searchView.findViewById(R.id.search_src_text);
        field.setText("ravi");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> names(risk.resultAdapter.items).equals("Ravi Verma,"));
        tap(risk.searchView.findViewById(R.id.search_close_btn));
        // Closing the search returns to the first page of 11, and paging still brings it to 12.
        await(() -> risk.resultAdapter.items.size() == 11);
        scrollToEnd(risk.recyclerView);
        await(() -> risk.resultAdapter.items.size() == 12);
        pullFails(risk.swipeRefresh);
    }

    @Test
    public void rowAvatarShowsQrMenuShowsImeiForStatus1And5AndRowOpensTheCustomer() throws Exception {
        ResultsFragment users = users(openTabs());
        await(() -> users.adapter.items.size() == 11);
        RecyclerView list = users.recyclerView;
        // A 4000 px height makes both Amit's and Sunita's rows children of the list, so rowOf can
        // find them.
        layOut(list, 4000);
        View amit = rowOf(list, "Amit Kumar"), sunita = rowOf(list, "Sunita Devi");

        tap(amit.findViewById(R.id.expandedAvatarView));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The QR dialog is dismissed so that the next getLatestDialog call returns the dialog
        // opened by the action button.
        qr.dismiss();

        tap(amit.findViewById(R.id.expandedActionButton));
        String imei = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(imei, imei.contains("IMEI 1: 350000000100000"));
        ShadowDialog.getLatestDialog().dismiss();
        // Sunita's action button opens no dialog. The latest dialog is then still the dismissed
        // IMEI one, which is why isShowing is false.
        tap(sunita.findViewById(R.id.expandedActionButton));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(sunita);
        settle(() -> current(activity) instanceof CustomerDetailFragment);
        // The detail screen receives the tapped record as a Serializable under "DATA".
        assertEquals("Sunita Devi", ((CustomerRecord) current(activity).getArguments().getSerializable("DATA")).name);
    }

    void back() {
        // Only ACTION_DOWN is sent, through onKeyDown, the same path the dashboard's back test
        // uses.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Searches only the laid-out children, so the list must be laid out first. When nothing
     * matches it throws an AssertionError naming the missing row.
     */
    static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (screenText(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        throw new AssertionError(name + " not shown");
    }
}
