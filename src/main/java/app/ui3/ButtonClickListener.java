/*
 * Handles clicks on the product form, with the constructor's type choosing the action: 0 opens a
 * bottom-sheet list of the numbers 1 to 24, 1 acts on the clicked view's id, 2 starts speech
 * recognition, and 3 or any other value opens a barcode scanner that fills one of two ID fields.
 * In the view-id branch, image and signature pickers store file paths on the ProductFormFragment.
 * Its btn_next path validates the form in a fixed order, then reads those same stored paths and
 * field values to build a multipart addCustomer request sent through ApiClient.enqueue.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SettingsAdapter;
import app.api.ApiClient;
import app.clicks.BaseActivity;
import app.clicks.DismissClickListener;
import compat.CompatHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ViewUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.network.ApiService;
import app.prefs.Prefs;
import app.select.NumberSelectListener;
import app.ui2.SignatureView;
import app.ui2.ThrottledClickListener;
import app.input.InputHelper;

import com.galvavio.finlock.R;
import com.galvavio.finlock.cswitch.LabeledSwitch;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler whose behaviour is fixed at construction by type; the clicked View itself is read
 * only by type 1.
 */
public final class ButtonClickListener extends ThrottledClickListener {
    /**
     * Selects the branch in onThrottledClick: 0, 1, 2 and 3 each have a case, and every other
     * value falls to the default, which scans into the confirm-ID field.
     */
    public final int type;
    /**
     * Form whose views, stored image paths, launcher and dialogs every branch reads and writes.
     */
    public final ProductFormFragment fragment;

    public ButtonClickListener(ProductFormFragment productFormFragment, int type) {
        this.type = type;
        this.fragment = productFormFragment;
    }

    @Override // app.ui2.ThrottledClickListener
    public final void onThrottledClick(View view) {
        ProductFormFragment productFormFragment = this.fragment;
        switch (this.type) {
            case 0:
                // Type 0 builds a bottom sheet from dialog_list, titles it with the EmiDate string
                // and lists numbers in a vertical RecyclerView.
                View inflate = productFormFragment.getLayoutInflater().inflate(R.layout.dialog_list, null);
                BottomSheetDialog chooserDialog = new BottomSheetDialog(productFormFragment.getActivity());
                chooserDialog.setContentView(inflate);
                chooserDialog.show();
                ((AppCompatTextView) chooserDialog.findViewById(com.demo.emioffline.R.id.tv_title)).setText(productFormFragment.o(com.demo.emioffline.R.string.EmiDate));
                final RecyclerView recyclerView = (RecyclerView) chooserDialog.findViewById(com.demo.emioffline.R.id.recv_list);
                productFormFragment.h();
                recyclerView.setLayoutManager(new LinearLayoutManager(productFormFragment.getActivity()));
                final ArrayList arrayList = new ArrayList();
                // The choices are the integers 1 through 24, boxed into one list.
                for (int number = 1; number <= 24; number++) {
                    arrayList.add(Integer.valueOf(number));
                }
                final SettingsAdapter settingsAdapter = new SettingsAdapter(1);
                // The adapter and NumberSelectListener are given the same ArrayList instance, so a
                // position picked in the list indexes the same values in both.
                settingsAdapter.items = arrayList;
                recyclerView.setAdapter(settingsAdapter);
                settingsAdapter.notifyDataSetChanged();
                // The selection listener receives this handler, the shared list, the bottom sheet,
                // 24 and false.
                settingsAdapter.host = new NumberSelectListener(this, arrayList, chooserDialog, 24, false);
                return;
            case 1:
                // Type 1 serves several form views; each if compares the clicked view's id, and
                // since a view has one id at most one branch runs per click.
                if (view.getId() == com.demo.emioffline.R.id.iv_customer_photo) {
                    // Each picker gets the fragment field that holds its image path, a tag and an
                    // ImageLoadCallback index (photo 0, doc 3, front 1, back 2); btn_next later
                    // reads subtitle, extra, detail and code back as the photo, document, front_id
                    // and back_id upload parts.
                    productFormFragment.uploader.pickImage(productFormFragment.subtitle, "photo", new ImageLoadCallback(this, 0));
                }
                if (view.getId() == com.demo.emioffline.R.id.iv_bill_document) {
                    productFormFragment.uploader.pickImage(productFormFragment.extra, "doc", new ImageLoadCallback(this, 3));
                }
                if (view.getId() == com.demo.emioffline.R.id.iv_front_id) {
                    productFormFragment.uploader.pickImage(productFormFragment.detail, "front", new ImageLoadCallback(this, 1));
                }
                if (view.getId() == com.demo.emioffline.R.id.iv_back_id) {
                    productFormFragment.uploader.pickImage(productFormFragment.code, "back", new ImageLoadCallback(this, 2));
                }
                // A click on llAddSecondaryMobile opens a signature-drawing dialog with a white
                // background, the DrawSignatureTitle text and a SignatureView placed in
                // mSignContainer.
                if (view.getId() == com.demo.emioffline.R.id.llAddSecondaryMobile) {
                    Dialog dialog = new Dialog(productFormFragment.h(), com.demo.emioffline.R.style.AlertDialogCustom);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(productFormFragment.getResources().getColor(R.color.white)));
                    dialog.setContentView(com.demo.emioffline.R.layout.signatrue_dialog);
                    dialog.show();
                    TextView textView = (TextView) dialog.findViewById(com.demo.emioffline.R.id.signature_title);
                    final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(com.demo.emioffline.R.id.mSignContainer);
                    textView.setText(productFormFragment.getResources().getString(R.string.DrawSignatureTitle));
                    // A new SignatureView is created on every click, so each opening starts with a
                    // fresh pad.
                    final SignatureView signatureView = new SignatureView(productFormFragment.h());
                    linearLayout.addView(signatureView);
                    // Cancel gets a DismissClickListener for this dialog, reset is given this pad,
                    // and save hands this handler, the dialog and the pad to DialogActionListener.
                    dialog.findViewById(com.demo.emioffline.R.id.signature_cancel).setOnClickListener(new DismissClickListener(dialog, 2));
                    dialog.findViewById(com.demo.emioffline.R.id.btn_reset).setOnClickListener(new ResetSignatureClickListener(signatureView, 0));
                    dialog.findViewById(com.demo.emioffline.R.id.signature_save).setOnClickListener(new DialogActionListener(this, dialog, signatureView, 0));
                }
                if (view.getId() == com.demo.emioffline.R.id.llViewQr) {
                    // Passes productFormFragment.title, the same field btn_next requires to be
                    // non-empty and uploads as the signature part.
                    ViewUtils.showQrDialog(productFormFragment.activity, productFormFragment.title);
                }
                if (view.getId() == com.demo.emioffline.R.id.btn_next) {
                    // Validation runs top to bottom and stops at the first failing check, putting
                    // its message in str, which is shown as a toast after the chain; for example,
                    // a filled name with an empty mobile stops at provide_mobile without looking
                    // at the ID fields.
                    int userType = Prefs.getUser().getUserType();
                    String str;
                    // The product field is required only when the stored user's type is 2.
                    if (userType == 2 && ((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.spin_product)).getEditText().getText().toString().isEmpty()) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.provide_product_id);
                    } else if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.firstName)).getEditText().getText().toString().isEmpty()) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.provide_name);
                    } else if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.mobile_number)).getEditText().getText().toString().isEmpty()) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.provide_mobile);
                    } else if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.mobile_number)).getEditText().getText().toString().length() < 10) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.provide_valid_mobile);
                    } else if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.tvUidNumber)).getEditText().getText().toString().isEmpty()) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.provide_aadhaar);
                    } else if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.tvConfirmUidNumber)).getEditText().getText().toString().isEmpty()) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.re_enter_aadhaar);
                    } else if (InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.tvUidNumber)).equalsIgnoreCase(((TextInputLayout) productFormFragment.getView().findViewById(R.id.tvConfirmUidNumber)).getEditText().getText().toString())) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.aadhaar_not_match);
                    } else if (productFormFragment.title.isEmpty()) {
                        str = productFormFragment.o(com.demo.emioffline.R.string.provide_project_sign);
                    } else {
                        // documentNumber comes from spin_product for user type 2 and from
                        // spin_project for every other type.
                        String documentNumber = InputHelper.getText((TextInputLayout) ((Prefs.getUser().getUserType() == 2) ? productFormFragment.getView().findViewById(R.id.spin_product) : productFormFragment.getView().findViewById(R.id.spin_project)));
                        // Contact list sent as JSON text; it stays empty, serialising to [],
                        // unless productType is 1 and the hasPrimary switch is on.
                        JSONArray jSONArray = new JSONArray();
                        if (productFormFragment.productType == 1 && ((LabeledSwitch) productFormFragment.getView().findViewById(R.id.hasPrimary)).isOn) {
                            // These checks come before the progress dialog is shown, so their
                            // early returns leave no dialog open.
                            if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.primaryMobile)).getEditText().getText().toString().isEmpty()) {
                                productFormFragment.activity.showToast(productFormFragment.o(com.demo.emioffline.R.string.provide_secondary_mobile));
                                return;
                            }
                            if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.primaryMobile)).getEditText().getText().toString().length() != 10) {
                                productFormFragment.activity.showToast(productFormFragment.o(com.demo.emioffline.R.string.provide_valid_mobile));
                                return;
                            }
                            try {
                                // Only numbers of exactly 10 characters are added. For example, an
                                // 11-character secondary number passes the checks above but is
                                // left out here, as are other lengths for the secondary and
                                // reference numbers.
                                if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.primaryMobile)).getEditText().getText().toString().length() == 10) {
                                    jSONArray.put(new JSONObject().put("mobile", ((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.primaryMobile)).getEditText().getText().toString()));
                                }
                                if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.secondaryMobile)).getEditText().getText().toString().length() == 10) {
                                    jSONArray.put(new JSONObject().put("mobile", ((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.secondaryMobile)).getEditText().getText().toString()));
                                }
                                if (((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.tvReferenceMobile)).getEditText().getText().toString().length() == 10) {
                                    jSONArray.put(new JSONObject().put("mobile", ((TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.tvReferenceMobile)).getEditText().getText().toString()));
                                }
                            } catch (JSONException e) {
                                // A JSONException is only printed; the request still goes out with
                                // whatever entries were added before it.
                                e.printStackTrace();
                            }
                        }
                        // All validation has passed; the dialog is shown before the form values
                        // and file parts are collected.
                        productFormFragment.progressDialog.show();
                        String name = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.firstName));
                        String mobile = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.mobile_number));
                        // Values are read by view id into these names: etAddress gives
                        // totalPayment, villageName downPayment, pinCode emiCount, districtName
                        // emiAmount and searchPackageEditText emiDate.
                        String totalPayment = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.etAddress));
                        String downPayment = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.villageName));
                        String emiCount = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.pinCode));
                        String emiAmount = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.districtName));
                        String emiDate = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.searchPackageEditText));
                        // imeiOne and imeiTwo come from the two ID fields that the type 3 and
                        // default scanners fill.
                        String imeiOne = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.tvUidNumber));
                        String imeiTwo = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.tvConfirmUidNumber));
                        String notes = InputHelper.getText((TextInputLayout) productFormFragment.getView().findViewById(R.id.tvNote));
                        // Switch states are sent as "1" or "0"; hasPrimary also decides whether
                        // the contact list above gets any entries.
                        String simLock = ((LabeledSwitch) productFormFragment.getView().findViewById(R.id.hasPrimary)).isOn ? "1" : "0";
                        String autoLock = ((LabeledSwitch) productFormFragment.getView().findViewById(R.id.activePrimary)).isOn ? "1" : "0";
                        String jSONArray2 = jSONArray.toString();
                        File photoFile = new File(productFormFragment.subtitle);
                        // Each image becomes an image/png form part only when a file exists at its
                        // stored path; otherwise null is passed in that argument.
                        MultipartBody.Part photoPart = photoFile.exists() ? MultipartBody.Part.createFormData("photo", photoFile.getName(), RequestBody.create(MediaType.parse("image/png"), photoFile)) : null;
                        File documentFile = new File(productFormFragment.extra);
                        MultipartBody.Part documentPart = documentFile.exists() ? MultipartBody.Part.createFormData("document", documentFile.getName(), RequestBody.create(MediaType.parse("image/png"), documentFile)) : null;
                        File frontIdFile = new File(productFormFragment.detail);
                        MultipartBody.Part frontIdPart = frontIdFile.exists() ? MultipartBody.Part.createFormData("front_id", frontIdFile.getName(), RequestBody.create(MediaType.parse("image/png"), frontIdFile)) : null;
                        File backIdFile = new File(productFormFragment.code);
                        MultipartBody.Part backIdPart = backIdFile.exists() ? MultipartBody.Part.createFormData("back_id", backIdFile.getName(), RequestBody.create(MediaType.parse("image/png"), backIdFile)) : null;
                        MultipartBody.Part signaturePart = null;
                        // The signature part needs both a non-empty title and an existing file at
                        // that path.
                        if (!productFormFragment.title.isEmpty()) {
                            File file5 = new File(productFormFragment.title);
                            if (file5.exists()) {
                                signaturePart = MultipartBody.Part.createFormData("signature", file5.getName(), RequestBody.create(MediaType.parse("image/png"), file5));
                            }
                        }
                        // Arguments are positional: fifteen text/plain parts in this order, with
                        // emiDate placed before documentNumber and productType converted by
                        // String.valueOf, then the five file parts and the stored LOGIN_TOKEN
                        // string.
                        Call<ResponseBody> call = ApiClient.getInstance().getService().addCustomer(RequestBody.create(MediaType.parse("text/plain"), name), RequestBody.create(MediaType.parse("text/plain"), mobile), RequestBody.create(MediaType.parse("text/plain"), imeiOne), RequestBody.create(MediaType.parse("text/plain"), imeiTwo), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(productFormFragment.productType)), RequestBody.create(MediaType.parse("text/plain"), totalPayment), RequestBody.create(MediaType.parse("text/plain"), downPayment), RequestBody.create(MediaType.parse("text/plain"), emiDate), RequestBody.create(MediaType.parse("text/plain"), documentNumber), RequestBody.create(MediaType.parse("text/plain"), emiCount), RequestBody.create(MediaType.parse("text/plain"), emiAmount), RequestBody.create(MediaType.parse("text/plain"), notes), RequestBody.create(MediaType.parse("text/plain"), simLock), RequestBody.create(MediaType.parse("text/plain"), autoLock), RequestBody.create(MediaType.parse("text/plain"), jSONArray2), photoPart, documentPart, frontIdPart, backIdPart, signaturePart, Prefs.getString("LOGIN_TOKEN"));
                        // The call is handed to ApiClient.enqueue, and a CustomerCallback built
                        // from the fragment and 1 receives its result.
                        ApiClient.enqueue((BaseActivity) productFormFragment.h(), call, new CustomerCallback(productFormFragment, 1));
                        return;
                    }
                    // Reached only when one of the validation checks failed; shows that check's
                    // message.
                    productFormFragment.activity.showToast(str);
                }
                return;
            case 2:
                // Type 2 builds a speech-recognition intent with the free-form language model, US
                // English and a spoken-name prompt, and starts it through cameraLauncher, whose
                // callback receives the result.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", "en-US");
                intent.putExtra("android.speech.extra.PROMPT", "Speak customer name now!");
                productFormFragment.cameraLauncher.launch(intent);
                return;
            case 3:
                // Type 3 opens the scanner only with camera permission; otherwise it just requests
                // permission and returns, so the user has to click again after granting it.
                if (CompatHelper.hasCameraPermission()) {
                    Dialog dialog2 = new Dialog(productFormFragment.h(), 2132017450);
                    Window window2 = dialog2.getWindow();
                    window2.setBackgroundDrawable(new ColorDrawable(productFormFragment.getResources().getColor(R.color.white)));
                    // -1 for width and height is MATCH_PARENT, so the scanner dialog fills the
                    // screen.
                    dialog2.getWindow().setLayout(-1, -1);
                    dialog2.setContentView(com.demo.emioffline.R.layout.barcode_scanner_dialog);
                    dialog2.show();
                    // startBarcodeScan gets the fragment, the open dialog and tvUidNumber as the
                    // field to fill.
                    ProductFormFragment.startBarcodeScan(productFormFragment, dialog2, (TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.tvUidNumber));
                    return;
                }
                CompatHelper.requestCameraPermission();
                return;
            default:
                // Same flow as type 3 but fills tvConfirmUidNumber; every type value not handled
                // above ends up here.
                if (CompatHelper.hasCameraPermission()) {
                    Dialog dialog3 = new Dialog(productFormFragment.h(), 2132017450);
                    Window window3 = dialog3.getWindow();
                    window3.setBackgroundDrawable(new ColorDrawable(productFormFragment.getResources().getColor(R.color.white)));
                    dialog3.getWindow().setLayout(-1, -1);
                    dialog3.setContentView(com.demo.emioffline.R.layout.barcode_scanner_dialog);
                    dialog3.show();
                    ProductFormFragment.startBarcodeScan(productFormFragment, dialog3, (TextInputLayout) productFormFragment.M.findViewById(com.demo.emioffline.R.id.tvConfirmUidNumber));
                    return;
                }
                CompatHelper.requestCameraPermission();
                return;
        }
    }
}
