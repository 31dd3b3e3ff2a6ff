/*
 * Handles clicks on the customer edit form of AccountEditFragment, with the action fixed at
 * construction choosing what a click does. Action 0 starts speech recognition through the
 * fragment's speech launcher, 1 and 2 open a full-screen barcode scanner dialog for the IMEI 1 or
 * IMEI 2 field, 3 opens the image picker for the photo, and any other action submits the form.
 * Submitting checks the SIM numbers when SIM lock is on, builds a multipart editCustomer request
 * from the text fields, both switches and an optional photo file, and enqueues it with an
 * UpdateCustomerCallback that is given the same values.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;

import app.misc.ActionHandler;
import app.network.ApiService;
import app.api.ApiClient;
import app.prefs.Prefs;
import app.input.InputHelper;
import app.ui2.ThrottledClickListener;

import com.galvavio.finlock.R;
import com.galvavio.finlock.cswitch.LabeledSwitch;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FormClickListener extends ThrottledClickListener {
        /**
         * 0 is speech, 1 and 2 are the IMEI scanners, 3 is the photo picker; any other value
         * submits the form.
         */
        public final int action;
        public final AccountEditFragment owner;

        public FormClickListener(AccountEditFragment owner, int action) {
            this.action = action;
            this.owner = owner;
        }

        @Override
        public final void onThrottledClick(View v) {
            switch (action) {
                default:
                    JSONArray simMobiles = new JSONArray();
                    // SIM numbers are checked only when the SIM lock switch is on. The primary
                    // number must be non-empty and exactly 10 characters.
                    if (((LabeledSwitch) owner.M.findViewById(R.id.switchLock)).isOn) {
                        // An empty primary number shows valid_sim and returns before the loading
                        // dialog appears, so no request is sent.
                        if (((TextInputLayout) owner.M.findViewById(R.id.layoutPri))
                                .getEditText().getText().toString().isEmpty()) {
                            owner.activity.showToast(owner.o(R.string.valid_sim));
                            return;
                        }
                        // A 9-character entry such as 987654321 fails here with invalid_sim, again
                        // before anything is sent.
                        if (((TextInputLayout) owner.M.findViewById(R.id.layoutPri))
                                .getEditText().getText().toString().length() != 10) {
                            owner.activity.showToast(owner.o(R.string.invalid_sim));
                            return;
                        }
                        // only complete ten-digit numbers are sent
                        try {
                            // The primary number has passed the checks above with 10 characters.
                            // Other lengths in the second and third fields
                            // are skipped without a message.
                            if (((TextInputLayout) owner.M.findViewById(R.id.layoutPri))
                                    .getEditText().getText().toString().length() == 10) {
                                // Each accepted number becomes an object {"mobile": "..."};
                                // filling the primary and third fields with 10 characters each
                                // gives a two-element array.
                                simMobiles.put(new JSONObject()
                                        .put("mobile", ((TextInputLayout) owner.M.findViewById(R.id.layoutPri))
                                        .getEditText().getText().toString()));
                            }
                            if (((TextInputLayout) owner.M.findViewById(R.id.layoutSecond))
                                    .getEditText().getText().toString().length() == 10) {
                                simMobiles.put(new JSONObject()
                                        .put("mobile", ((TextInputLayout) owner.M.findViewById(R.id.layoutSecond))
                                        .getEditText().getText().toString()));
                            }
                            if (((TextInputLayout) owner.M.findViewById(R.id.layoutThird))
                                    .getEditText().getText().toString().length() == 10) {
                                simMobiles.put(new JSONObject()
                                        .put("mobile", ((TextInputLayout) owner.M.findViewById(R.id.layoutThird))
                                        .getEditText().getText().toString()));
                            }
                        } catch (JSONException exception) {exception.printStackTrace();}
                    }

                    // The dialog is shown only once validation has passed; UpdateCustomerCallback
                    // dismisses it on both success and error.
                    owner.loadingDialog.show();
                    // The text fields are read once here, so the request and the callback carry
                    // the same strings.
                    String customerName = InputHelper.getText((TextInputLayout) owner.getView()
                            .findViewById(R.id.customerName));
                    String mobile = InputHelper.getText((TextInputLayout) owner.getView().findViewById(R.id.mobile));
                    String imei1 = InputHelper.getText((TextInputLayout) owner.getView().findViewById(R.id.imei1));
                    String imei2 = InputHelper.getText((TextInputLayout) owner.getView().findViewById(R.id.imei2));
                    String loanId = InputHelper.getText((TextInputLayout) owner.getView().findViewById(R.id.loanId));
                    String totalAmount = InputHelper.getText((TextInputLayout) owner.getView()
                            .findViewById(R.id.totalAmount));
                    String downPayment = InputHelper.getText((TextInputLayout) owner.getView()
                            .findViewById(R.id.downPayment));
                    // The customer id comes from the loaded card and is passed as its own
                    // argument, not as a text part.
                    int customerId = owner.card.getCustomerId();
                    boolean isChecked = ((LabeledSwitch) owner.M
                            .findViewById(R.id.switchLock)).isOn;
                    // Both switches are sent as the strings "1" for on and "0" for off.
                    String simLock = isChecked ? "1" : "0";
                    String autoLockStr = ((LabeledSwitch) owner.M.findViewById(R.id.autoLock))
                            .isOn ? "1" : "0";
                    // With SIM lock off no number is added, so the empty array is sent as "[]".
                    String simMobilesStr = simMobiles.toString();
                    File photoFile = new File(owner.photoPath);
                    MultipartBody.Part part = null;
                    // The photo part is built only when a file exists at photoPath; otherwise part
                    // stays null when passed to the call.
                    if (photoFile.exists()) {
                        // The file is always labelled image/png, whatever format it holds.
                        RequestBody requestFile = RequestBody.create(MediaType
                                .parse("image/png"), photoFile);
                        part = MultipartBody.Part.createFormData("photo",
                                photoFile.getName(), requestFile);
                    }
                    // The seven text fields use the media type text/form-data, while the two lock
                    // flags and the SIM array below use text/plain.
                    RequestBody nameBody = RequestBody.create(MediaType
                            .parse("text/form-data"), customerName);
                    RequestBody mobileBody = RequestBody.create(MediaType
                            .parse("text/form-data"), mobile);
                    RequestBody imei1Body = RequestBody.create(MediaType
                            .parse("text/form-data"), imei1);
                    RequestBody imei2Body = RequestBody.create(MediaType
                            .parse("text/form-data"), imei2);
                    RequestBody idBody = RequestBody.create(MediaType
                            .parse("text/form-data"), loanId);
                    RequestBody totalAmountBody = RequestBody.create(MediaType
                            .parse("text/form-data"), totalAmount);
                    RequestBody downPaymentBody = RequestBody.create(MediaType
                            .parse("text/form-data"), downPayment);
                    RequestBody simLockBody = RequestBody.create(MediaType
                            .parse("text/plain"), simLock);
                    RequestBody autoLockBody = RequestBody.create(MediaType
                            .parse("text/plain"), autoLockStr);
                    RequestBody simMobilesBody = RequestBody.create(MediaType
                            .parse("text/plain"), simMobilesStr);
                    // The login token is read from preferences under LOGIN_TOKEN, the same key the
                    // report list uses.
                    Call<ResponseBody> apiCall = ((ApiService) ApiClient.getInstance()
                            .getService()).editCustomer(nameBody,
                                    mobileBody, imei1Body, imei2Body,
                                    idBody, totalAmountBody, downPaymentBody,
                                    part, customerId, simLockBody, autoLockBody,
                                    simMobilesBody, Prefs.getString("LOGIN_TOKEN"));
                    // The callback receives the submitted values so it can log them after the
                    // server answers.
                    ApiClient.enqueue(owner.activity, apiCall,
                            new UpdateCustomerCallback(owner, customerName,
                                    mobile, imei1, imei2, loanId, totalAmount,
                                    downPayment, customerId, simLock, autoLockStr,
                                    simMobilesStr));
                    return;
                case 3:
                    // The picker gets the photo path, the label "photo" and an ActionHandler coded
                    // 28 that refers back to this listener.
                    owner.imagePicker.pickImage(owner.photoPath, "photo",
                            new ActionHandler(28, this));
                    return;
                case 0:
                    Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // The language is fixed to en-US here, unlike the search screen's speech
                    // button, which uses the device locale.
                    speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"en-US");
                    speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Speak customer name now!");
                    // The recognised text comes back through the callback registered with the
                    // fragment's speech launcher.
                    owner.speechLauncher.launch(speechIntent);
                    return;
                case 1:
                    // The dialog uses a theme resource id given as a literal, then a window
                    // background of bg_processing and a full-screen size.
                    Dialog dialog = new Dialog(owner.h(),
                            2132017450);
                    dialog.getWindow().setBackgroundDrawable(new
                            ColorDrawable(owner.getResources().
                            getColor(R.color.bg_processing)));
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.setContentView(R.layout.dialog_barcode_scanner);
                    dialog.show();
                    // Cases 1 and 2 differ only in the field handed to startBarcodeScan: imei1
                    // here and imei2 below.
                    AccountEditFragment.startBarcodeScan(owner, dialog, (TextInputLayout) owner.M
                            .findViewById(R.id.imei1));
                    return;
                case 2:
                    Dialog barcodeDialog = new Dialog(owner.h(),
                            2132017450);
                    barcodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(owner
                            .getResources().getColor(R.color.bg_processing)));
                    barcodeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                    barcodeDialog.setContentView(R.layout.dialog_barcode_scanner);
                    barcodeDialog.show();
                    AccountEditFragment.startBarcodeScan(owner, barcodeDialog, (TextInputLayout) owner.M
                            .findViewById(R.id.imei2));
            }
        }
    }
