/*
 * Checks one customer's detail screen for a signed-in shop and the edit-customer form it opens.
 * openDetail signs in, opens a new MainActivity, opens the customer tabs and taps the first list
 * row whose status matches, leaving the activity field pointing at that session; page then moves
 * the detail pager to one tab and waits for its view. The tests cover which tabs each status
 * shows, the device tab's map, code, online and offline commands and refresh, adding and editing
 * an EMI in the reminder tab, the agreement tab's documents and missing-document toasts, and the
 * edit form's phone check, its submit, the RELOAD broadcast and going back. Every network answer
 * arrives on the main looper, so waits go through await or settle.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.CustomerRecord;
import app.ui3.CustomerDetailFragment;
import app.ui3.DeviceDetailFragment;
import app.ui3.AccountEditFragment;
import app.api.ApiClient;
import app.prefs.Prefs;
import org.robolectric.RuntimeEnvironment;
import app.ui3.DocumentFragment;
import app.ui3.ReminderFragment;
import app.adapter.SelectionAdapter;
import app.reminder.ReminderData;
import app.ui3.ResultsFragment;

import com.galvavio.finlock.activity.MainActivity;


import java.util.Locale;

import org.junit.Test;

/** One customer's detail tabs and the customer forms of a shop (role 4). */
public class CustomerDetailTest extends AppTestBase {

    /**
     * Replaced by each openDetail call, so a test that calls it twice works on the second activity
     * afterwards.
     */
    MainActivity activity;

    /** Signs in as SHOP, opens the customer tabs as the dashboard does, and taps the first row with that status. */
    CustomerDetailFragment openDetail(int status) throws Exception {
        activity = openDashboard(SHOP);
        ResultsFragment users = (ResultsFragment) ((app.ui3.ReportTabsAdapter) openTabs(activity).viewPager.getAdapter()).fragments.get(0);
        // await is enough here because the list rows come from a network answer, not from a
        // delayed post.
        await(() -> users.adapter != null && users.adapter.items.size() > 0);
        int row = 0;
        while (((CustomerRecord) users.adapter.items.get(row)).getStatus() != status) row++;
        // Laid out 8000 px high so that the row's view holder exists when it is looked up.
        tap(layOut(users.recyclerView, 8000).findViewHolderForAdapterPosition(row).itemView);
        settle(() -> current(activity) instanceof CustomerDetailFragment && ((CustomerDetailFragment) current(activity)).viewPager != null);
        return (CustomerDetailFragment) current(activity);
    }

    @Test
    public void detailTabsLeaveOutReminderForStatusesOneAndFour() throws Exception {
        // A status 2 customer gets three tabs, with REMINDER between DEVICE and AGREEMENT.
        CustomerDetailFragment detail = openDetail(2);
        assertEquals(3, detail.tabLayout.getTabCount());
        String text = screenText(detail.tabLayout);
        assertTrue(text, text.contains("DEVICE") && text.contains("REMINDER") && text.contains("AGREEMENT"));
        CustomerDetailFragment inactive = openDetail(1);
        // A status 1 customer gets only two tabs, in this order, since screenText writes one tab
        // label a line.
        assertEquals("DEVICE\nAGREEMENT\n", screenText(inactive.tabLayout));
    }

    /** The page of the detail's pager at index, once its view is there. */
    <T extends Fragment> T page(CustomerDetailFragment detail, int index) {
        // The adapter's fragments list gives the page object; setCurrentItem makes the pager build
        // its view, which settle waits for.
        Fragment page = (Fragment) ((app.ui3.DeviceTabsAdapter) detail.viewPager.getAdapter()).fragments.get(index);
        detail.viewPager.setCurrentItem(index);
        settle(() -> page.getView() != null);
        // The unchecked cast lets the caller pick the page type; naming the wrong type throws at
        // the caller's assignment.
        return (T) page;
    }

    static AlertDialog latestAlert() {
        // Throws ClassCastException if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deviceTabSendsConfirmedCommandsOrOfflineCodesAndShowsMapCodeAndRefresh() throws Exception {
        // A status 3 customer, whose device tab starts out locked.
        CustomerDetailFragment detail = openDetail(3);
        DeviceDetailFragment device = page(detail, 0);
        View root = device.getView();
        RecyclerView rows = root.findViewById(R.id.rvDevice);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The rows need a layout before their texts exist to be read by screenText.
        layOut(rows, 4000);
        assertTrue(screenText(rows), screenText(rows).contains("Rahul Sharma") && screenText(rows).contains("Lock"));
        // the map opens for a locked device; the hourly code has six digits
        tap(root.findViewById(R.id.location_profile));
        // The started activity's data is a geo URI built from the device's coordinates.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("geo:26.9124,75.7873"));
        tap(root.findViewById(R.id.locationDelete_profile));
        String code = ((android.widget.TextView) latestAlert().findViewById(android.R.id.message)).getText().toString();
        // The code is read from the alert's message and must be exactly six ASCII digits.
        assertTrue(code.matches("\\d{6}"));
        // a phone set to Arabic digits hashes the same hour, so it shows the same code in its digits
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ar"));
            tap(root.findViewById(R.id.locationDelete_profile));
            String arabic = ((android.widget.TextView) latestAlert().findViewById(android.R.id.message)).getText().toString();
            // Integer.parseInt accepts any Unicode decimal digits, so Arabic-Indic digits and
            // ASCII digits for the same number parse to the same int.
            assertEquals(Integer.parseInt(code), Integer.parseInt(arabic));
        } finally {
            Locale.setDefault(before);
        }
        // online: the command goes out after its confirm dialog and the new status comes back
        tap(root.findViewById(R.id.btnUnBlock));
        // The confirm dialog's positive button is what sends the command; before it, nothing goes
        // out.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "We've successfully made your changes.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, (int) device.device.getStatus());
        // A changed device marks the page, so that leaving it later can ask the lists to reload.
        assertTrue(device.shouldNotifyReload);
        tap(root.findViewById(R.id.location_profile));
        // With status now 2 the map tap starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // offline: the action code goes to a chosen number by SMS
        ((RadioButton) root.findViewById(R.id.rbOffline)).setChecked(true);
        tap(root.findViewById(R.id.btnBlock));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView numbers = sheet.findViewById(R.id.rvNotification);
        // The bottom sheet lists numbers to send to; tapping the first row starts an SMS intent to
        // that number with the action code as its body.
        tap(layOut(numbers, 800).findViewHolderForAdapterPosition(0).itemView);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:9800001002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("<<ACTION-121>> "));
        // pull to refresh fetches the device again
        device.device.status = 0;
        pull(root.findViewById(R.id.swipeRefresh));
        await(() -> device.device.getStatus() == 2);
    }

    static String fieldText(Object parent, int id) {
        // Accepts either a Dialog or a View, since a Dialog is not a View; the id must be a
        // TextInputLayout.
        View layout = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextInputLayout) layout).getEditText().getText().toString();
    }

    static void type(Object parent, int id, String text) {
        // Same lookup as fieldText, writing the text into the layout's EditText.
        View layout = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        ((TextInputLayout) layout).getEditText().setText(text);
    }

    @Test
    public void reminderTabAddsAnEmiThroughItsDialogAndEditsOneFromItsRow() throws Exception {
        ReminderFragment reminders = page(openDetail(2), 1);
        // Waits for the reminders' first load to finish, so the count taken next is final.
        await(() -> reminders.recyclerView.getAdapter() != null && !reminders.progressDialog.isShowing());
        int before = reminders.recyclerView.getAdapter().getItemCount();
        tap(reminders.getView().findViewById(R.id.fabAdd));
        Dialog add = ShadowDialog.getLatestDialog();
        // adding sends no penalty, so its field is offered only when a row is edited
        assertFalse(add.findViewById(R.id.etTitle).isShown());
        // Tapping the field's EditText opens a DatePickerDialog; updateDate's month is zero-based,
        // so 0 is January.
        tap(((TextInputLayout) add.findViewById(R.id.startDateInput)).getEditText());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date listener's posted work must run before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-01-15", fieldText(add, R.id.startDateInput));
        type(add, R.id.etAmount, "1500");
        type(add, R.id.etMessage, "extra");
        tap(add.findViewById(R.id.btnConfirm));
        // The add is done when the list has exactly one row more and the progress dialog is gone.
        await(() -> reminders.recyclerView.getAdapter().getItemCount() == before + 1 && !reminders.progressDialog.isShowing());
        RecyclerView list = reminders.recyclerView;
        // The new EMI sits at index before, the end of the old list, and needs a laid-out holder
        // to be tapped.
        layOut(list, 8000);
        // the row's Edit button opens the dialog filled from that EMI; saving changes it
        tap(list.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.btn_opt_1));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("1500", fieldText(edit, R.id.etAmount));
        type(edit, R.id.etAmount, "1600");
        // etTitle is the penalty field, which the edit dialog shows.
        type(edit, R.id.etTitle, "250");
        ((CompoundButton) edit.findViewById(R.id.checkbox)).setChecked(true);
        tap(edit.findViewById(R.id.btnConfirm));
        // getAdapter is checked for null too, and the wait holds until the row at before carries
        // the new amount while the count stays at before + 1, so the edit changed a row rather
        // than adding one.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == before + 1
                && "1600".equals(((ReminderData) ((SelectionAdapter) list.getAdapter()).items.get(before)).getAmount()));
        assertEquals(1, ((ReminderData) ((SelectionAdapter) list.getAdapter()).items.get(before)).getActive());
        // the penalty typed and the paid box come back in the dialog the row opens next
        layOut(list, 8000);
        tap(list.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.btn_opt_1));
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertTrue(reopened.findViewById(R.id.etTitle).isShown());
        assertEquals("250", fieldText(reopened, R.id.etTitle));
        assertTrue(((CompoundButton) reopened.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void agreementTabShowsDocumentQrCodesOpensTheAgreementAndSaysWhenOneIsMissing() throws Exception {
        DocumentFragment documents = page(openDetail(2), 2);
        View root = documents.getView();
        // Each button must open a new showing dialog, one not equal to the latest dialog before
        // the tap; it is dismissed so that the next button starts from a closed dialog.
        for (int button : new int[] {R.id.btnQrCode, R.id.btnFront, R.id.btnBack}) {
            Dialog before = ShadowDialog.getLatestDialog();
            tap(root.findViewById(button));
            assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        tap(root.findViewById(R.id.btnAgreement));
        // The agreement opens as a started activity whose data is the document's agreement URL.
        assertEquals(documents.documentItem.getAgreementUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        // An empty back-ID URL and, below, a null agreement URL each produce their own not-found
        // toast, so both the empty and the null case are covered.
        documents.documentItem.backIdUrl = "";
        tap(root.findViewById(R.id.btnBack));
        assertEquals("Back ID Not Found!", ShadowToast.getTextOfLatestToast());
        documents.documentItem.agreementUrl = null;
        tap(root.findViewById(R.id.btnAgreement));
        assertEquals("Agreement Not Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editCustomerFormIsFilledFromTheCustomerAndSubmitsThenReloadsAndGoesBack() throws Exception {
        // The status 1 customer's device page, whose edit button opens the form filled from that
        // customer.
        DeviceDetailFragment device = page(openDetail(1), 0);
        tap(device.getView().findViewById(R.id.btnEdit));
        settle(() -> current(activity) instanceof AccountEditFragment && current(activity).getView() != null);
        View form = current(activity).getView();
        assertEquals("Amit Kumar", fieldText(form, R.id.customerName));
        assertEquals("350000000100000", fieldText(form, R.id.imei1));
        assertEquals("DOC00001", fieldText(form, R.id.loanId));
        assertEquals("9700000001", fieldText(form, R.id.layoutPri));
        // Five digits in the primary number are refused with invalid_sim.
        type(form, R.id.layoutPri, "97000");
        tap(form.findViewById(R.id.btn));
        assertEquals(activity.getString(R.string.invalid_sim), ShadowToast.getTextOfLatestToast());
        // a number longer than ten digits is refused too, where it was left out of the request
        type(form, R.id.layoutPri, "97000000091");
        // Counting the toasts shows that this submit raised a new toast, not that the earlier
        // invalid_sim toast was merely still the latest.
        int toasts = ShadowToast.shownToastCount();
        tap(form.findViewById(R.id.btn));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.invalid_sim), ShadowToast.getTextOfLatestToast());
        // Ten digits are accepted, and the submit then carries the changed second IMEI and name.
        type(form, R.id.layoutPri, "9700000009");
        type(form, R.id.imei2, "350000000299999");
        type(form, R.id.customerName, "Amit K");
        tap(form.findViewById(R.id.btn));
        // The form must both report success and leave the screen before the checks go on.
        settle(() -> "Profile Updated Successfully!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && !(current(activity) instanceof AccountEditFragment));
        // RELOAD is the broadcast that a ReloadReceiver of kind 2 turns into a first-page reload
        // of the customer list.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "RELOAD".equals(i.getAction())));
        String body = ApiClient.getInstance().getService().getCustomer("101", Prefs.getString("LOGIN_TOKEN")).execute().body().string();
        // The closing quote after the short name makes the match fail while only the old longer
        // name is stored, which would contain it as a prefix.
        assertTrue(body, body.contains("Amit K\"") && body.contains("350000000299999") && body.contains("9700000009"));

        // back on the customer, a refreshed device page has the lists reloaded when BACK leaves it
        settle(() -> current(activity) instanceof CustomerDetailFragment && current(activity).getView() != null);
        // Cleared so the next check can only see a RELOAD broadcast sent after this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // Fetching the device again marks the page as changed, which the wait below observes.
        DeviceDetailFragment.fetchDevice(device, "101");
        await(() -> device.shouldNotifyReload);
        // BACK is sent through the activity's onKeyDown, and leaving the changed device page must
        // broadcast RELOAD once more.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "RELOAD".equals(i.getAction())));
    }
}
