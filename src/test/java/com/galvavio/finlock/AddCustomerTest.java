/*
 * Drives the shop's add-customer form and the edit-customer form under Robolectric, reaching each
 * screen through the dashboard taps the app offers. openForm sets the shared activity and form
 * fields, and the view, field, photo and submitExpecting helpers read through form, so they need
 * openForm to have run first. Devices are driven from the test side: the scanner's registered
 * callback is fetched by reflection and handed a result, the speech recogniser and camera are
 * answered through the activity's started-for-result intents, and the camera's file is written by
 * the test. The main test submits the form once per missing or bad field, checking each refusal
 * toast in turn. It then checks the record the server stored, the IMEI dialog and that every local
 * image file is gone after the upload.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.CustomerRecord;
import app.ui3.AccountEditFragment;
import app.ui3.CustomerDetailFragment;
import app.ui3.ProductFormFragment;
import app.ui3.ProductTabFragment;
import app.ui3.ResultsFragment;

import com.galvavio.finlock.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The add-customer form, opened from the shop's dashboard as the app does. */
public class AddCustomerTest extends AppTestBase {
    /**
     * Set by openForm, or directly by the edit test; form is set only by openForm.
     */
    MainActivity activity;
    ProductFormFragment form;

    /** Signed in as the shop: dashboard, online tile, product-type dialog, first type: the form. */
    void openForm() throws Exception {
        activity = openDashboard(SHOP);
        current(activity).getView().findViewById(R.id.ztOnline).performClick();
        tap(current(activity).getView().findViewById(R.id.imgSelected));
        // The latest dialog here is the product-type dialog; its btnCancel is the button that
        // leads on to the form, and the assertion below checks that the form then holds product
        // type 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        // settle rather than await, because the fragment swap is posted with a delay and only
        // falls due once the looper's clock moves on.
        settle(() -> current(activity) instanceof ProductFormFragment && current(activity).getView() != null);
        form = (ProductFormFragment) current(activity);
        assertEquals(1, form.productType);
    }

    View view(int id) {
        // Looks up only under the form's view, so it returns null for ids outside the form and
        // fails before openForm has run.
        return form.getView().findViewById(id);
    }

    EditText field(int id) {
        // The id must be a TextInputLayout; any other view type makes the cast throw.
        return ((TextInputLayout) view(id)).getEditText();
    }

    void clickEndIcon(int layout) {
        clickEndIcon(view(layout));
    }

    /**
     * Static so that the edit test can press the end icon of layouts outside the form;
     * text_input_end_icon is the Material id of the icon button inside a TextInputLayout.
     */
    static void clickEndIcon(View layout) {
        tap(layout.findViewById(com.google.android.material.R.id.text_input_end_icon));
    }

    /** The scanner is a device: its dialog opens, and the test hands the callback the code registered a result. */
    void scan(int layout, String code) throws Exception {
        // The permission is granted before the click, so it is already held when the form reacts
        // to the end icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickEndIcon(layout);
        scanned(code);
    }

    static void scanned(String code) throws Exception {
        // Relies on the scanner being the most recent dialog, so nothing else may open a dialog
        // between the click and this call.
        Dialog scanner = ShadowDialog.getLatestDialog();
        assertTrue(scanner.isShowing());
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // BarcodeView keeps the callback the app registered in its private field "callback";
        // calling it with a CODE_128 result is what a successful decode would deliver.
        java.lang.reflect.Field registered = BarcodeView.class.getDeclaredField("callback");
        registered.setAccessible(true);
        ((BarcodeCallback) registered.get(camera)).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null));
        // One result is expected to close the scanner dialog, which is why every scan needs a
        // fresh end-icon click.
        assertFalse(scanner.isShowing());
    }

    /** Taps an image slot and answers its chooser with a camera picture. */
    File photo(int slot) throws Exception {
        tap(view(slot));
        // Returns the file takePhoto wrote at the camera's output path, so the caller can later
        // check that the upload removed it.
        return takePhoto(activity);
    }

    /** Answers the started speech recogniser with what was heard. */
    void speak(String heard) {
        // Takes the next intent started for a result, so each speak must follow exactly one
        // recogniser start; another pending start would be read instead.
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add(heard);
        // Only one result is passed; the tests check that this first entry is what lands in the
        // field.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    void submitExpecting(int message) {
        tap(view(R.id.btn_next));
        // Compares only the latest toast, so the expected message must be the one produced by this
        // very submit.
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Keeps the last element of the server's customers array, which assumes that a new customer is
     * appended at the end; an empty array leaves last null and throws.
     */
    JsonObject lastCustomer() {
        JsonElement last = null;
        for (JsonElement e : server.db().getAsJsonArray("customers"))
            last = e;
        return last.getAsJsonObject();
    }

    @Test
    public void formChecksEachFieldThenAddsTheCustomerWithImagesAndSignature() throws Exception {
        openForm();
        // The count before, so that the check after submitting can demand exactly one new record.
        int before = server.db().getAsJsonArray("customers").size();
        // With every field empty, the name is the first thing the form refuses.
        submitExpecting(R.string.provide_name);

        // voice input for the name: the recogniser's first result goes into the name field
        clickEndIcon(R.id.firstName);
        speak("Ravi Kumar");
        assertEquals("Ravi Kumar", field(R.id.firstName).getText().toString());
        submitExpecting(R.string.provide_mobile);
        // Five digits pass the presence check but fail the validity check; the ten-digit number
        // set next is accepted.
        field(R.id.mobile_number).setText("98765");
        submitExpecting(R.string.provide_valid_mobile);
        field(R.id.mobile_number).setText("9876543210");
        // Mobile done, the next refusal asks for tvUidNumber, which the scanner fills below.
        submitExpecting(R.string.provide_aadhaar);

        scan(R.id.tvUidNumber, "356938035643809");
        assertEquals("356938035643809", field(R.id.tvUidNumber).getText().toString());
        // With only the first field filled, the form asks for the confirm field.
        submitExpecting(R.string.re_enter_aadhaar);
        scan(R.id.tvConfirmUidNumber, "356938035643809");
        // The same code in both fields is refused with aadhaar_not_match; a different code is
        // accepted, and the stored record later keeps that second code as imei2.
        submitExpecting(R.string.aadhaar_not_match);
        scan(R.id.tvConfirmUidNumber, "356938035643817");
        submitExpecting(R.string.provide_project_sign);

        // EMI date chooser 1..24: the 5th row writes 5
        tap(field(R.id.searchPackageEditText));
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView days = chooser.findViewById(R.id.recv_list);
        // The chooser offers 24 rows, one for each value from 1 to 24.
        assertEquals(24, days.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView create child views; getChildAt(4) then
        // is adapter position 4, because the list is not scrolled.
        days.measure(0, 0);
        days.layout(0, 0, 480, 4000);
        days.getChildAt(4).performClick();
        // Picking a row closes the chooser and writes that row's value.
        assertFalse(chooser.isShowing());
        assertEquals("5", field(R.id.searchPackageEditText).getText().toString());

        // buying date through the date picker
        tap(field(R.id.buyingDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 0 is January, and the field shows year, two-digit
        // month and two-digit day joined by hyphens.
        picker.updateDate(2025, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The date listener's work is posted to the main looper, so it is run before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-01-15", field(R.id.buyingDate).getText().toString());

        // The four slots are filled in order: customer photo, front ID, back ID, bill document;
        // each call returns the file the camera answer wrote.
        File[] files = {photo(R.id.iv_customer_photo), photo(R.id.iv_front_id), photo(R.id.iv_back_id), photo(R.id.iv_bill_document)};
        assertEquals(View.VISIBLE, view(R.id.ivFrontCard).getVisibility());
        assertEquals(View.GONE, view(R.id.tvbillCard).getVisibility());
        // form.extra holds the path of the bill document file, the last one taken.
        assertEquals(files[3].getAbsolutePath(), form.extra);

        // the signature pad
        tap(view(R.id.llAddSecondaryMobile));
        Dialog pad = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) pad.findViewById(R.id.mSignContainer)).getChildAt(0).layout(0, 0, 300, 150);
        pad.findViewById(R.id.signature_save).performClick();
        // form.title holds the path of the saved signature file, which must not be empty.
        File signature = new File(form.title);
        assertTrue(signature.length() > 0);

        // These three fields are filled only now, after all the refusals above; with them set, the
        // submit goes through to the server.
        field(R.id.etAddress).setText("12000");
        field(R.id.pinCode).setText("6");
        field(R.id.districtName).setText("2000");
        tap(view(R.id.btn_next));
        // The answer arrives on the main looper, so settle keeps running it until the success
        // toast shows.
        settle(() -> "Customer Added Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, server.db().getAsJsonArray("customers").size());
        JsonObject added = lastCustomer();
        assertEquals("Ravi Kumar", added.get("name").getAsString());
        assertEquals("356938035643817", added.get("imei2").getAsString());
        assertEquals("5", added.get("emiDate").getAsString());
        // Each of the five URL fields, for four photos and the signature, must point under
        // /uploads/, so every file reached the server.
        for (String url : new String[] {"photoUrl", "frontUrl", "backUrl", "documentUrl", "signatureUrl"})
            assertTrue(url, added.get(url).getAsString().contains("/uploads/"));

        AlertDialog imei = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) imei.findViewById(android.R.id.message)).getText().toString();
        // For example, a new record with id 7 gives the message "ID: 7", then the first scanned
        // code as IMEI 1 and the second as IMEI 2, each on its own line.
        assertEquals("ID: " + added.get("id").getAsInt() + "\nIMEI 1: 356938035643809\nIMEI 2: 356938035643817", message);
        // After the upload the form deletes every local file it sent, the signature included.
        for (File f : files)
            assertFalse(f.getName(), f.exists());
        assertFalse(signature.exists());
    }

    @Test
    public void galleryPickWhileAnotherSlotStillWaitsFillsTheSlot() throws Exception {
        openForm();
        // The picture file in the cache folder, whose Uri is handed back as the gallery's data.
        Uri picked = ProfileTest.galleryPicture(new File(activity.getCacheDir(), "picked.jpg"));
        // the front slot's gallery answered without a picture, so that slot still waits
        galleryPick(activity, view(R.id.iv_front_id), new Intent());
        // The back slot's pick arrives while the front slot still waits, and it must still land in
        // the back slot.
        galleryPick(activity, view(R.id.iv_back_id), new Intent().setData(picked));
        assertEquals(View.VISIBLE, view(R.id.ivBackCard).getVisibility());
        // form.code holds the path of the file the back slot's pick was stored in.
        assertTrue(new File(form.code).exists());
    }

    @Test
    public void editCustomerScansBothImeisAndTakesTheNameByVoice() throws Exception {
        activity = openDashboard(SHOP);
        // btnSubmit on the dashboard leads to the tab screen whose first page is the customer
        // list.
        tap(current(activity).getView().findViewById(R.id.btnSubmit));
        settle(() -> current(activity) instanceof ProductTabFragment && ((ProductTabFragment) current(activity)).viewPager != null);
        ResultsFragment users = (ResultsFragment) ((app.ui3.ReportTabsAdapter) ((ProductTabFragment) current(activity)).viewPager.getAdapter()).fragments.get(0);
        // settle until the list's adapter holds rows, as they come from the server.
        settle(() -> users.adapter != null && users.adapter.items.size() > 0);
        int row = 0;
        while (((CustomerRecord) users.adapter.items.get(row)).getStatus() != 1) row++;
        // Laid out 8000 px high so that the RecyclerView binds enough rows for
        // findViewHolderForAdapterPosition(row) not to return null.
        tap(layOut(users.recyclerView, 8000).findViewHolderForAdapterPosition(row).itemView);
        settle(() -> current(activity) instanceof CustomerDetailFragment && ((CustomerDetailFragment) current(activity)).viewPager != null);
        // The first page of the detail pager carries the edit button.
        Fragment device = (Fragment) ((app.ui3.DeviceTabsAdapter) ((CustomerDetailFragment) current(activity)).viewPager.getAdapter()).fragments.get(0);
        settle(() -> device.getView() != null);
        tap(device.getView().findViewById(R.id.btnEdit));
        settle(() -> current(activity) instanceof AccountEditFragment && current(activity).getView() != null);
        View edit = current(activity).getView();

        clickEndIcon(edit.findViewById(R.id.imei1));
        // scanned is called straight after each click because each scanner dialog closes after its
        // one result.
        scanned("356938035643825");
        clickEndIcon(edit.findViewById(R.id.imei2));
        scanned("356938035643833");
        assertEquals("356938035643825", ((TextInputLayout) edit.findViewById(R.id.imei1)).getEditText().getText().toString());
        assertEquals("356938035643833", ((TextInputLayout) edit.findViewById(R.id.imei2)).getEditText().getText().toString());

        EditText name = ((TextInputLayout) edit.findViewById(R.id.customerName)).getEditText();
        // Cleared first, because the loaded customer's name may already equal the spoken text,
        // which would let the check pass without the recogniser.
        name.setText("");
        clickEndIcon(edit.findViewById(R.id.customerName));
        speak("Amit Kumar");
        assertEquals("Amit Kumar", name.getText().toString());
    }
}
