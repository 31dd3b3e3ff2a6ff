/*
 * Routes clicks from many of the app's screens through one throttled listener. Each instance
 * carries an integer kind that selects a branch in onThrottledClick, and an Object target that the
 * branch casts to the screen type it expects. Most branches check text fields in a fixed order and
 * show a toast for the first failure. Otherwise they build a Retrofit call carrying the stored
 * login token and pass it to ApiClient.enqueue with a response handler, or they open dialogs and
 * pickers whose listeners receive this handler. Prefs holds the shared state: LOGIN_TOKEN and
 * FCM_TOKEN for requests, and the PERMISSION flag that the permission branch sets and the PIN
 * branch reads.
 */
package app.clicks;

import app.api.ApiClient;
import app.input.InputHelper;
import app.misc.ActionHandler;

import compat.CompatHelper;
import app.prefs.Prefs;

import app.ui2.SignatureView;
import app.ui2.ThrottledClickListener;

import app.ui3.CallbackBridge;
import app.ui3.DashboardFragment;
import app.ui3.DeviceDetailFragment;
import app.ui3.DialogActionListener;
import app.ui3.DistributorFragment;
import app.ui3.DocumentFragment;
import app.ui3.ItemListFragment;
import app.ui3.ItemListFragment2;
import app.ui3.NotificationCallback;
import app.ui3.NotificationFragment;
import app.ui3.PhotoFragment;
import app.ui3.PreferencesFragment;
import app.ui3.ProductTabFragment;
import app.ui3.ProductTypeClickListener;
import app.ui3.ProfileEditFragment;
import app.ui3.ProfileUpdateCallback;
import app.ui3.RecordListFragment;
import app.ui3.ReminderFragment;
import app.ui3.ResetSignatureClickListener;
import app.ui3.SearchFragment2;
import app.ui3.TransferFragment;
import app.ui3.WebFragment;

import app.util.ViewUtils;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.MPinActivity;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.activity.NotificationActivity;
import com.galvavio.finlock.activity.PermissionActivity;
import com.galvavio.finlock.activity.PinActivity;
import com.galvavio.finlock.comman.PinEntryEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Extends ThrottledClickListener and overrides its onThrottledClick hook, so all branch logic runs
 * from that hook rather than from onClick directly.
 */
public final class ClickHandler extends ThrottledClickListener
{
    // screen or fragment that owns the clicked view; its type depends on kind
    public final Object target;
    /**
     * Chooses the branch in onThrottledClick. Values 0 to 11 each map to one screen type; any
     * other value falls to the default branch, which expects a PhotoFragment.
     */
    public final int kind;

    /**
     * Both values are fixed for the handler's lifetime. Nothing checks that target matches kind,
     * so a wrong pairing shows up as a ClassCastException when the first click reaches the cast.
     */
    public ClickHandler(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onThrottledClick(View view)
    {
        // Each case casts target to its own screen type first. Within a case, buttons are told
        // apart by view.getId() in separate if statements, so with distinct ids one block runs per
        // click.
        switch (kind)
        {
            case 0:
            {
                LoginActivity activity = (LoginActivity) target;
                // Mobile is checked before PIN, and the first empty field is the one reported.
                // equalsIgnoreCase("") is an exact emptiness test, so a field holding only spaces
                // passes.
                if (((AppCompatEditText) activity.findViewById(R.id.etMobile)).getText().toString().equalsIgnoreCase(""))
                {
                    activity.showToast(activity.getString(R.string.pleaseenteryouphonenumber));
                }

                else if (((AppCompatEditText) activity.findViewById(R.id.etPin)).getText().toString().equalsIgnoreCase(""))
                {
                    activity.showToast(activity.getString(R.string.pleaseenteryouPIN));

                }

                else
                {
                    // The progress dialog is shown before the request is queued. The login call
                    // sends the typed mobile and PIN plus the FCM_TOKEN kept in Prefs, and
                    // ActionHandler kind 16 receives the result together with this activity.
                    activity.progressDialog2.show();
                    ApiClient.enqueue(activity, ApiClient.getInstance().getService().login(((AppCompatEditText) activity.findViewById(R.id.etMobile)).getText().toString(), ((AppCompatEditText) activity.findViewById(R.id.etPin)).getText().toString(), Prefs.getString("FCM_TOKEN")), new ActionHandler(16, activity));
                }
                break;
            }

            case 1:
            {
                MPinActivity activity = (MPinActivity) target;
                // Asks for confirmation before going on. Cancel goes to DismissListener index 0,
                // while Okay goes to ChoiceClickListener index 0, which is handed this handler.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                String title = activity.getString(R.string.alert);
                alertDialog.setTitle(title);
                alertDialog.setMessage(activity.getString(R.string.isdataclear));
                alertDialog.setNegativeButton("Cancel", new DismissListener(0));
                alertDialog.setPositiveButton("Okay", new ChoiceClickListener(0, this));
                Dialog dialog = alertDialog.create();
                dialog.show();
                dialog.show();

                break;
            }

            case 2:
            {
                NotificationActivity activity = (NotificationActivity) target;
                // The back control on the notification screen acts like the system back button.
                activity.onBackPressed();
                break;
            }

            case 3:
            {
                PermissionActivity activity = (PermissionActivity) target;
                // The four ids are tested in separate ifs. The camera and storage buttons delegate
                // straight to the activity's permissionHelper.
                if (view.getId() == R.id.txt_camera)
                {
                    activity.permissionHelper.requestCameraPermission();
                }
                if (view.getId() == R.id.txt_storage)
                {
                    activity.permissionHelper.requestStoragePermissions();
                }
                if (view.getId() == R.id.txt_notification)
                {
                    // POST_NOTIFICATIONS became a runtime permission at API 33. If it is granted,
                    // the token is fetched. If Android asks for a rationale after an earlier
                    // denial, the activity's own explanation dialog is shown. Otherwise the system
                    // request is launched through permissionLauncher.
                    if (Build.VERSION.SDK_INT >= 33)
                    {
                        //for show android 13 dynamic permission
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            activity.fetchToken();
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                            activity.showNotificationDialog();
                        } else {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                    }
                    else
                    {
                        // Below API 33, posting notifications needs no runtime grant, so the token
                        // is fetched directly.
                        activity.fetchToken();
                    }
                }
                // Closing the screen is gated on camera, then storage, then notification. The
                // first missing grant is named in a toast and the screen stays open.
                if (view.getId() == R.id.img_close) {
                    if (!activity.permissionHelper.hasCameraPermission()) {
                        activity.showToast("Please allow camera permission");
                    }
                    else if (!activity.permissionHelper.hasStoragePermissions()) {
                        activity.showToast("Please allow gallery permission");
                    }
                    else if (ContextCompat.checkSelfPermission(CompatHelper.activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        activity.showToast("Please allow notification permission");
                    }
                    else {
                        // PERMISSION is stored as true before leaving. The PIN branch later reads
                        // this flag to decide whether the permission screen is still needed.
                        Prefs.put(true, "PERMISSION");
                        activity.openActivity(activity, MainActivity.class);
                        activity.finish();
                    }
                }

                break;
            }

            case 4:
            {
                PinActivity activity = (PinActivity) target;
                // PIN set-up validates in order: PIN empty, confirm empty, PIN too short, then
                // confirm length and match. Each failure stops with its own toast, so at most one
                // message appears per click.
                if (view.getId() == R.id.submit)
                {
                    if (((PinEntryEditText) activity.findViewById(R.id.txt_pin_entry)) .getText().toString().isEmpty())
                    {
                        activity.showToast("Please Enter Pin number");
                        return;
                    }
                    if (((PinEntryEditText) activity.findViewById(R.id.txtPinEntry)) .getText().toString().isEmpty())
                    {
                        activity.showToast("Please Enter confirm Pin number");
                        return;
                    }
                    // A length of 3 or less fails, so a PIN needs at least four characters. The
                    // field is marked in error, and ClearErrorRunnable index 0 is posted on the
                    // same view to run one second later.
                    if (((PinEntryEditText) activity.findViewById(R.id.txt_pin_entry)) .getText().toString().length() <= 3)
                    {
                        activity.showToast("Please Enter valid Pin number");
                        ((PinEntryEditText) activity.findViewById(R.id.txt_pin_entry)).setError(true);
                        ((PinEntryEditText) activity.findViewById(R.id.txt_pin_entry)).postDelayed(new ClearErrorRunnable(this, 0), 1000L);

                        return;
                    }
                    // The confirm entry is compared only when it has four or more characters; a
                    // shorter one falls through to the final toast. Example: PIN 1234 with confirm
                    // 123 gives the enter-confirm message even though the field is not empty.
                    if (((PinEntryEditText) activity.findViewById(R.id.txtPinEntry)) .getText().toString().length() > 3)
                    {
                        // The match test ignores case. On a mismatch the confirm field gets the
                        // error mark, and ClearErrorRunnable index 1 is posted on it for one
                        // second later.
                        if (!(((PinEntryEditText) activity.findViewById(R.id.txtPinEntry)) .getText().toString() .equalsIgnoreCase(((PinEntryEditText) activity.findViewById(R.id.txt_pin_entry)).getText() .toString())))
                        {
                            activity.showToast("Your Pin number is not match");

                            ((PinEntryEditText) activity.findViewById(R.id.txtPinEntry)) .setError(true);
                            ((PinEntryEditText) activity.findViewById(R.id.txtPinEntry)) .postDelayed(new ClearErrorRunnable(this, 1), 1000L);
                            return;
                        }
                        // The confirm value is saved as M_PIN. The next screen is
                        // PermissionActivity until the PERMISSION flag is set, and MainActivity
                        // after that. This activity is finished so back does not return to it.
                        Prefs.put(((PinEntryEditText) activity.findViewById(R.id.txtPinEntry)).getText().toString(), "M_PIN");
                        activity.openActivity(activity, !Prefs.store().getBoolean("PERMISSION", false) ? PermissionActivity.class : MainActivity.class);
                        activity.finish();
                        return;
                    }
                    activity.showToast("Please Enter confirm Pin number");
                }
                break;
            }

            case 5:
            {
                PreferencesFragment prefs = (PreferencesFragment) target;
                if (view.getId() == R.id.btnChangePin)
                {

                    // Fields are checked in order old, confirm, new. After that, confirm must
                    // equal new, ignoring case. Each failure shows one toast and sends no request.
                    if (((TextInputLayout) prefs.getView().findViewById(R.id.etoldPassword)).getEditText().getText().toString().equalsIgnoreCase(""))
                    {
                        prefs.activity.showToast(prefs.getString(R.string.oldPinRequired));
                    }
                    else if (((TextInputLayout) prefs.getView().findViewById(R.id.etconfirmPassword)).getEditText().getText().toString().equalsIgnoreCase(""))
                    {
                        prefs.activity.showToast(prefs.getString(R.string.confirmPinRequired));;
                    }
                    else if (((TextInputLayout) prefs.getView().findViewById(R.id.etPassword)).getEditText().getText().toString().equalsIgnoreCase(""))
                    {
                        prefs.activity.showToast(prefs.getString(R.string.newPinRequired));
                    }
                    else if (!InputHelper.getText(prefs.getView().findViewById(R.id.etconfirmPassword)).equalsIgnoreCase(((TextInputLayout) prefs.getView().findViewById(R.id.etPassword)).getEditText().getText().toString()))
                    {
                        prefs.activity.showToast(prefs.getString(R.string.passwordIncorrectConfirm));

                    }
                    else
                    {
                        // changePassword sends the old PIN, the new PIN, the fragment's checked
                        // flag as 1 or 0, and LOGIN_TOKEN. ActionHandler kind 27 receives the
                        // response together with this fragment.
                        prefs.progressDialog.show();
                        Call<ResponseBody> mService = ApiClient.getInstance().getService().changePassword(InputHelper.getText(prefs.getView().findViewById(R.id.etoldPassword)), InputHelper.getText(prefs.getView().findViewById(R.id.etPassword)), prefs.checked ? 1 : 0, Prefs.getString("LOGIN_TOKEN"));
                        ApiClient.enqueue((BaseActivity) prefs.h(), mService, new ActionHandler(27, prefs));
                    }
                    // Returning here keeps btnChangePin from reaching break; any other id reaches
                    // break with no action.
                    return;
                }

                break;
            }

            case 6:
            {
                DeviceDetailFragment fragment = (DeviceDetailFragment) target;
                // For the lock, unblock, location and block buttons, canRefresh picks the path.
                // When set, a confirmation dialog opens, keyed by the clicked view id so the
                // fragment can tell the actions apart. When not set, an action chooser gets an
                // index from 0 to 3 and a tagged string joined to encryptTimestamp's output.
                if (view.getId() == R.id.btnPull)
                {
                    if (fragment.canRefresh)
                    {
                        fragment.showConfirmDialog(fragment.getString(R.string.sessiontitle), view.getId(), fragment.getString(R.string.lock_unlock_message));
                    }
                    else
                    {
                        fragment.showActionChooser(0, "<<ACTION-100>> " + DeviceDetailFragment.encryptTimestamp(fragment));

                    }

                }
                if (view.getId() == R.id.btnUnBlock)
                {
                    if (fragment.canRefresh)
                    {
                        fragment.showConfirmDialog(fragment.getString(R.string.Unblocktitle), view.getId(), fragment.getString(R.string.complete_delete_message));
                    }
                    else
                    {
                        fragment.showActionChooser(1, "<<ACTION-108>> " + DeviceDetailFragment.encryptTimestamp(fragment));
                    }

                }
                if (view.getId() == R.id.locationLayout) {
                    if (fragment.canRefresh)
                    {
                        fragment.showConfirmDialog(fragment.getString(R.string.locationTitle), view.getId(), fragment.getString(R.string.location_message));
                    }
                    else
                    {
                        // The location tag depends on the device type: type 1 uses one tag and any
                        // other type uses the other.
                        fragment.showActionChooser(2, (fragment.device.getType().intValue() == 1 ? "<<ACTION-111>> " : "<<ACTION-115>> ") + DeviceDetailFragment.encryptTimestamp(fragment));
                    }

                }
                if (view.getId() == R.id.btnBlock)
                {
                    if (fragment.canRefresh)
                    {
                        fragment.showConfirmDialog(fragment.getString(R.string.lockTitle), view.getId(), fragment.getString(R.string.block_unblock_message));
                    }
                    else
                    {
                        fragment.showActionChooser(3, "<<ACTION-121>> " + DeviceDetailFragment.encryptTimestamp(fragment));
                    }


                }
                if (view.getId() == R.id.creditLayout) {

                    // Credit always goes through the confirmation dialog, whatever canRefresh
                    // holds.
                    fragment.showConfirmDialog(fragment.getString(R.string.creditTitle), view.getId(), fragment.getString(R.string.credit_message));


                }
                if (view.getId() == R.id.clearCustomerData)
                {
                    // A custom dialog on a translucent background. No goes to DismissClickListener
                    // index 3, and Yes passes this handler, index 6 and the dialog to
                    // DialogActionClickListener.
                    Dialog dialog = new Dialog(fragment.h(), R.style.AlertDialogCustom);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.transBlack)));
                    dialog.setContentView(R.layout.alert_dialog_item);
                    dialog.show();
                    dialog.findViewById(R.id.btn_no) .setOnClickListener(new DismissClickListener(dialog, 3));
                    dialog.findViewById(R.id.btn_yes) .setOnClickListener(new DialogActionClickListener(this, 6, dialog));
                }
                if (view.getId() == R.id.tvRefresh)
                {
                    // Status 5 shows the requested-state dialog instead of the sync prompt; both
                    // pass the same tvRefresh id.
                    if (fragment.device.getStatus().intValue() == 5)
                    {
                        fragment.showConfirmDialog(fragment.getString(R.string.requestedtitle), view.getId(), fragment.getString(R.string.requested_message));

                    }
                    else
                    {
                        fragment.showConfirmDialog(fragment.getString(R.string.sync), view.getId(), fragment.getString(R.string.sync_message));

                    }
                }
                if (view.getId() == R.id.btnUninstall)
                {
                    fragment.showConfirmDialog(fragment.getString(R.string.uninstall_app_permission_label), view.getId(), fragment.getString(R.string.uninstall_app_permission_message));
                }
                // The map opens only when the device status is 3 or 6; in other states this click
                // does nothing.
                if (view.getId() == R.id.location_profile
                        && (fragment.device.getStatus().intValue() == 3 || fragment.device.getStatus().intValue() == 6))
                {
                    DeviceDetailFragment.openMap(fragment, fragment.device);
                }
                if (view.getId() == R.id.locationDelete_profile)
                {
                    String seed = fragment.device.getSeed();
                    String code = null;
                    // six-digit code from the MD5 of the device seed and the current hour
                    try {
                        // Formatting the time as yyyyMMddHH in the device's default time zone
                        // makes the code change once per hour, so one seed gives the same code for
                        // a whole hour. Locale.US keeps the digits ASCII.
                        String timeStamp = new SimpleDateFormat("yyyyMMddHH", Locale.US)
                                .format(new Date());
                        String data = seed + timeStamp;
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        // Seed and timestamp are joined with no separator, and getBytes uses the
                        // platform's default charset.
                        byte[] hash = digest.digest(data.getBytes());
                        StringBuilder sb = new StringBuilder();
                        // The first four digest bytes become eight hex characters, because %02x
                        // prints a negative byte as its unsigned two-digit value.
                        for (int i = 0; i < 4; i++) {
                            sb.append(String.format("%02x", hash[i]));
                        }
                        // Parsing as long is needed because eight hex digits can reach 4294967295,
                        // which is past int range; the remainder below one million then fits in an
                        // int. Example: hex 0000ffff is 65535, which is shown as 065535.
                        int otp = (int) (Long.parseLong(sb.toString(), 16) % 1_000_000);
                        code = String.format("%06d", otp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity(), R.style.AlertDialogTheme);
                    alertDialog.setTitle(R.string.alert);
                    alertDialog.setMessage(code);
                    alertDialog.setPositiveButton("Okay", new DismissListener(2));
                    Dialog dialog = alertDialog.create();
                    dialog.show();
                    // Back presses and outside touches do not close this dialog; the Okay button
                    // goes to DismissListener index 2.
                    dialog.setCancelable(false);
                    dialog.show();
                }


                break;
            }

            case 7:
            {
                DocumentFragment fragment = (DocumentFragment) target;
                // Each document button shows its stored URL as a QR dialog when the URL is
                // non-empty, and a not-found toast otherwise.
                if (view.getId() == R.id.btnQrCode) {
                    if (!fragment.documentItem.getDocumentUrl().equalsIgnoreCase("")) {
                        ViewUtils.showQrDialog(fragment.activity, fragment.documentItem.getDocumentUrl());
                    } else {
                        fragment.activity.showToast("Document Not Found!");
                    }
                }
                if (view.getId() == R.id.btnAgreement) {
                    // The agreement opens in an external viewer instead of a QR dialog. After the
                    // empty-string test, a null or whitespace-only URL is also rejected.
                    if (!"".equalsIgnoreCase(fragment.documentItem.getAgreementUrl())) {

                        String url = fragment.documentItem.getAgreementUrl();
                        if (url == null || url.trim().isEmpty()) {
                            fragment.activity.showToast("Agreement Not Found!");
                            return;
                        }

                        // ACTION_VIEW throws when no installed app can handle the URI. The
                        // exception is caught and reported in a toast.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            fragment.startActivity(intent);
                        } catch (Exception e) {
                            fragment.activity.showToast("Agreement URL is invalid or no browser found!");
                        }

                    } else {
                        fragment.activity.showToast("Agreement Not Found!");
                    }
                }

                if (view.getId() == R.id.btnFront) {
                    if (!fragment.documentItem.getFrontIdUrl().equalsIgnoreCase("")) {
                        ViewUtils.showQrDialog(fragment.activity, fragment.documentItem.getFrontIdUrl());
                    } else {
                        fragment.activity.showToast("Front ID Not Found!");
                    }
                }
                if (view.getId() == R.id.btnBack) {
                    if (!fragment.documentItem.getBackIdUrl().equalsIgnoreCase("")) {
                        ViewUtils.showQrDialog(fragment.activity, fragment.documentItem.getBackIdUrl());
                    } else {
                        fragment.activity.showToast("Back ID Not Found!");
                    }
                }
                break;
            }

            case 8:
            {
                ProfileEditFragment fragment = (ProfileEditFragment) target;
                if (view.getId() == R.id.btnCamera) {
                    // imagePicker receives userEmail, the tag photo, and ActionHandler kind 29
                    // wrapping this handler. userEmail is the same value read later as the picture
                    // file path in the profile update.
                    fragment.imagePicker.pickImage(fragment.userEmail, "photo", new ActionHandler(29, this));
                }
                if (view.getId() == R.id.btnEdit) {
                    // Each time the signature dialog opens, a new SignatureView is added to
                    // customerSignContainer. Clear goes to ResetSignatureClickListener, and Yes
                    // hands this handler, the dialog and that view to DialogActionListener.
                    Dialog dialog = new Dialog(fragment.h(), R.style.AlertDialogCustom);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.transBlack)));
                    dialog.setContentView(R.layout.signature_dialog_item);
                    dialog.show();
                    TextView signatureHelpTitle = dialog.findViewById(R.id.signatureHelpTitle);
                    LinearLayout linearLayout = (LinearLayout)dialog.findViewById(R.id.customerSignContainer);

                    // The help text replaces the layout's default title only when the user record
                    // has a non-empty support email.
                    if ((!Prefs.getUser().getSupportEmail().equalsIgnoreCase("")))
                    {
                        signatureHelpTitle.setText(fragment.getResources().getString(R.string.please_draw_your_signature_help));

                    }
                    SignatureView signature = new SignatureView(fragment.h());
                    linearLayout.addView(signature);

                    dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissClickListener(dialog, 4));
                    dialog.findViewById(R.id.btnClearSignature).setOnClickListener(new ResetSignatureClickListener(signature, 1));
                    dialog.findViewById(R.id.btnYes).setOnClickListener(new DialogActionListener(this, dialog, signature, 1));

                }
                if (view.getId() == R.id.text_email) {
                    // Shows userName as a QR code, falling back to the support email when it is
                    // empty. The mobile field does the same with userEmail and the support phone.
                    ViewUtils.showQrDialog(fragment.activity, fragment.userName.isEmpty() ? Prefs.getUser().getSupportEmail() : fragment.userName);
                }
                if (view.getId() == R.id.text_mobile) {
                    ViewUtils.showQrDialog(fragment.activity, (fragment.userEmail.isEmpty() ? Prefs.getUser().getSupportPhone() : fragment.userEmail));
                }
                if (view.getId() == R.id.btnUpdateProfile) {

                    // First name and email are required. Address, phone and city may be empty.
                    if (((TextInputLayout) fragment.getView().findViewById(R.id.etFirstName)).getEditText().getText().toString().length() == 0) {
                        fragment.activity.showToast(fragment.getString(R.string.enterfirstname));
                    } else if (((TextInputLayout) fragment.getView().findViewById(R.id.etEmail)).getEditText().getText().toString().length() == 0) {
                        fragment.activity.showToast(fragment.getString(R.string.enteremail));

                    } else {
                        // The loading dialog is shown before the multipart parts are built.
                        fragment.loadingDialog.show();
                        MultipartBody.Part signature = null;
                        MultipartBody.Part picture = null;
                        String first_name = InputHelper.getText(fragment.getView().findViewById(R.id.etFirstName));
                        String address = InputHelper.getText(fragment.getView().findViewById(R.id.et_address));
                        String phone_number = InputHelper.getText(fragment.getView().findViewById(R.id.etPhoneNumber));
                        String email = InputHelper.getText(fragment.getView().findViewById(R.id.etEmail));
                        String city = InputHelper.getText(fragment.getView().findViewById(R.id.et_city));

                        // The signature part is added whenever userName is non-empty, with no
                        // check that the file exists. The qr_code part needs the file at userEmail
                        // to exist. Both upload as image/png with .png appended to the file name,
                        // so a file named sig is sent as sig.png.
                        if (!fragment.userName.isEmpty()) {


                            File file = new File(fragment.userName);
                            MediaType mediaType = MediaType.parse("image/png");
                            RequestBody fileBody = RequestBody.create(file, mediaType);
                            signature = MultipartBody.Part.createFormData("signature", file.getName() + ".png", fileBody);


                        }
                        File file = new File(fragment.userEmail);
                        if (file.exists()) {
                            MediaType mediaType = MediaType.parse("image/png");
                            RequestBody fileBody = RequestBody.create(file, mediaType);
                            picture = MultipartBody.Part.createFormData("qr_code", file.getName() + ".png", fileBody);
                        }

                        // Text fields go as separate parts typed text/form-data. An empty address,
                        // phone or city is still sent, as an empty body.
                        RequestBody FirstName = RequestBody.create(first_name, MediaType.parse("text/form-data"));
                        RequestBody Address = RequestBody.create(address, MediaType.parse("text/form-data"));
                        RequestBody PhoneNumber = RequestBody.create(phone_number, MediaType.parse("text/form-data"));
                        RequestBody Email = RequestBody.create(email, MediaType.parse("text/form-data"));
                        RequestBody City = RequestBody.create(city, MediaType.parse("text/form-data"));

                        // File parts that were not built are passed as null. LOGIN_TOKEN goes with
                        // the request, and ProfileUpdateCallback index 2 receives the response
                        // together with the fragment.
                        Call<ResponseBody> mService = ApiClient.getInstance().getService().updateProfileDetails(signature, picture, FirstName, Address, PhoneNumber, Email, City, Prefs.getString("LOGIN_TOKEN"));
                        ApiClient.enqueue((BaseActivity) fragment.h(), mService, new ProfileUpdateCallback(fragment, 2));
                    }
                }

                break;
            }

            case 9:
            {
                DashboardFragment fragment = (DashboardFragment) target;
                // Hides the selection overlay first, then stops unless the user role is 4.
                if (view.getId() == R.id.imgSelected)
                {
                    ((RelativeLayout) fragment.getView().findViewById(R.id.dialogParent)) .setVisibility(View.GONE);

                    if (Prefs.getUser().getRole().intValue() != 4) {
                        return;
                    }
                    // Each selectedStatus of 1, 2 or 3 swaps its header text for its image and
                    // opens the product-type dialog with a matching heading. The close listeners
                    // get indices 5 to 7 and the ProductTypeClickListener gets 0 to 2, in the same
                    // order.
                    if (fragment.selectedStatus == 1) {
                        ((AppCompatTextView) fragment.getView().findViewById(R.id.tvOfficeName)).setVisibility(View.GONE);
                        ((AppCompatImageView) fragment.getView().findViewById(R.id.imgMOffice)).setVisibility(View.VISIBLE);
                        if (Prefs.getUser().getRole().intValue() == 4) {
                            Dialog dialog = new Dialog(fragment.h(), R.style.AlertDialogCustom);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.transBlack)));
                            dialog.setContentView(R.layout.alert_dialog_for_select_product);
                            dialog.show();
                            ((AppCompatTextView) dialog.findViewById(R.id.tvHeading)).setText(R.string.typesofproduct_office);
                            ((AppCompatTextView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new DismissClickListener(dialog, 5));
                            ((AppCompatTextView) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new ProductTypeClickListener( this, dialog, 0));
                            return;
                        }
                    }
                    if (fragment.selectedStatus == 2) {
                        ((AppCompatTextView) fragment.getView().findViewById(R.id.tvMiraHeader)).setVisibility(View.GONE);
                        ((AppCompatImageView) fragment.getView().findViewById(R.id.imgMira)).setVisibility(View.VISIBLE);
                        Dialog dialog = new Dialog(fragment.h(), R.style.AlertDialogCustom);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.transBlack)));
                        dialog.setContentView(R.layout.alert_dialog_for_select_product);
                        dialog.show();
                        ((AppCompatTextView) dialog.findViewById(R.id.tvHeading)).setText(R.string.typesofproduct_mira);
                        ((AppCompatTextView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new DismissClickListener(dialog, 6));
                        ((AppCompatTextView) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new ProductTypeClickListener( this, dialog, 1));
                    }
                    if (fragment.selectedStatus == 3) {
                        ((AppCompatTextView) fragment.getView().findViewById(R.id.tvBMiraHeader)).setVisibility(View.GONE);
                        ((AppCompatImageView) fragment.getView().findViewById(R.id.imgBMira)).setVisibility(View.VISIBLE);
                        Dialog dialog = new Dialog(fragment.h(), R.style.AlertDialogCustom);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.transBlack)));
                        dialog.setContentView(R.layout.alert_dialog_for_select_product);
                        dialog.show();
                        ((AppCompatTextView) dialog.findViewById(R.id.tvHeading)).setText(R.string.typesofproduct_bmira);
                        ((AppCompatTextView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new DismissClickListener(dialog, 7));
                        ((AppCompatTextView) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new ProductTypeClickListener( this, dialog, 2));
                        return;
                    }
                }
                // Submit hides the overlay for every role. For role 4 it also repeats the header
                // swap for the current selectedStatus and opens ProductTabFragment with
                // PRODUCT_TYPE set to that status.
                if (view.getId() == R.id.btnSubmit) {
                    ((RelativeLayout) fragment.getView().findViewById(R.id.dialogParent)).setVisibility(View.GONE);
                    if (Prefs.getUser().getRole().intValue() == 4) {
                        if (fragment.selectedStatus == 1) {
                            ((AppCompatTextView) fragment.getView().findViewById(R.id.tvOfficeName)).setVisibility(View.GONE);
                            ((AppCompatImageView) fragment.getView().findViewById(R.id.imgMOffice)).setVisibility(View.VISIBLE);
                        }
                        if (fragment.selectedStatus == 2) {

                            ((AppCompatTextView) fragment.getView().findViewById(R.id.tvMiraHeader)).setVisibility(View.GONE);
                            ((AppCompatImageView) fragment.getView().findViewById(R.id.imgMira)).setVisibility(View.VISIBLE);

                        }
                        if (fragment.selectedStatus == 3) {

                            ((AppCompatTextView) fragment.getView().findViewById(R.id.tvBMiraHeader)).setVisibility(View.GONE);
                            ((AppCompatImageView) fragment.getView().findViewById(R.id.imgBMira)).setVisibility(View.VISIBLE);

                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("PRODUCT_TYPE", fragment.selectedStatus);
                        ProductTabFragment productTypeFragment = new ProductTabFragment();
                        productTypeFragment.setArguments(bundle);
                        fragment.activity.showFragmentDelayed(productTypeFragment);
                    }
                }
                // Roles 3 and 2 get different screens from the same button; other roles get no
                // action.
                if (view.getId() == R.id.btnAddSell) {
                    if (Prefs.getUser().getRole().intValue() == 3) {
                        fragment.activity.showFragmentDelayed(new RecordListFragment());
                        return;
                    }
                    if (Prefs.getUser().getRole().intValue() == 2) {
                        fragment.activity.showFragmentDelayed(new DistributorFragment());
                        return;
                    }
                }
                // As with btnAddSell, role 3 and role 2 go to different list screens, and other
                // roles get nothing.
                if (view.getId() == R.id.btnRecords) {
                    if (Prefs.getUser().getRole().intValue() == 3) {
                        fragment.activity.showFragmentDelayed(new SearchFragment2());
                        return;
                    }
                    if (Prefs.getUser().getRole().intValue() == 2) {
                        fragment.activity.showFragmentDelayed(new ItemListFragment());
                        return;
                    }
                }
                if (view.getId() == R.id.btnTransfer) {
                    fragment.activity.showFragmentDelayed(new TransferFragment());
                }
                if (view.getId() == R.id.btnContact) {
                    fragment.activity.showFragmentDelayed(new ProfileEditFragment());
                }
                if (view.getId() == R.id.btnNotification) {
                    fragment.activity.showFragmentDelayed(new NotificationFragment());
                }
                if (view.getId() == R.id.btnPreference) {
                    fragment.activity.showFragmentDelayed(new PreferencesFragment());
                }
                if (view.getId() == R.id.btnReport) {
                    fragment.activity.showFragmentDelayed(new ItemListFragment2());
                }
                if (view.getId() == R.id.btnTermAndCondition) {
                    // The terms and privacy pages load as fixed web pages inside WebFragment.
                    fragment.activity.showFragmentDelayed(WebFragment.newInstance("https://vendor.example/terms-condition.html"));
                }
                if (view.getId() == R.id.btnPrivacyPolicy) {
                    fragment.activity.showFragmentDelayed(WebFragment.newInstance("https://vendor.example/privacy.html"));
                }
                if (view.getId() == R.id.btnSignOut) {

                    // Logout sends LOGIN_TOKEN without showing a progress dialog. ActionHandler
                    // kind 15 receives the reply together with the main activity.
                    ApiClient.enqueue(fragment.activity, ApiClient.getInstance().getService().logout(Prefs.getString("LOGIN_TOKEN")), new ActionHandler(15, fragment.activity));


                }
                break;
            }

            case 10:
            {
                NotificationFragment fragment = (NotificationFragment) target;
                if (view.getId() == R.id.imageSelector) {

                    // The notifier's picker receives messageText, the tag photo and CallbackBridge
                    // index 0 with this handler. messageText is read as the image file path when
                    // sending.
                    fragment.notifier.pickImage(fragment.messageText, "photo", new CallbackBridge(0, this));
                }
                if (view.getId() == R.id.btnSendNotification) {

                    // Title is checked before description; the first empty one is reported and
                    // nothing is sent.
                    if (((TextInputLayout) fragment.getView().findViewById(R.id.etTitle)).getEditText().getText().toString().equalsIgnoreCase("")) {
                        fragment.activity.showToast(fragment.getString(R.string.titlerequired));
                    } else if (((TextInputLayout) fragment.getView().findViewById(R.id.description)).getEditText().getText().toString().equalsIgnoreCase("")) {
                        fragment.activity.showToast(fragment.getString(R.string.messagerequired));

                    } else {
                        fragment.progressDialog.show();
                        String notification_title = InputHelper.getText(fragment.getView().findViewById(R.id.etTitle));
                        String message = InputHelper.getText(fragment.getView().findViewById(R.id.description));
                        // The image part is optional. It is added under the name image, typed
                        // image/png, only when the file at messageText exists.
                        MultipartBody.Part picture = null;
                        File file = new File(fragment.messageText);
                        if (file.exists()) {
                            MediaType mediaType = MediaType.parse("image/png");
                            RequestBody file_reqBody = RequestBody.create(file, mediaType);
                            picture = MultipartBody.Part.createFormData("image", file.getName() + ".png", file_reqBody);
                        }

                        // Text parts here are typed text/plain, unlike the profile upload.
                        // NotificationCallback index 2 receives the response together with the
                        // fragment.
                        RequestBody Title = RequestBody.create(notification_title, MediaType.parse("text/plain"));
                        RequestBody Message = RequestBody.create(message, MediaType.parse("text/plain"));
                        Call<ResponseBody> mService = ApiClient.getInstance().getService().sendNotification(Title, Message, picture, Prefs.getString("LOGIN_TOKEN"));
                        ApiClient.enqueue((BaseActivity) fragment.h(), mService, new NotificationCallback(fragment, 2));
                    }
                }
                break;
            }

            case 11:
            {
                ReminderFragment fragment = (ReminderFragment) target;
                // Every click on this screen opens the reminder dialog, with null as its second
                // argument.
                ReminderFragment.showReminderDialog(fragment, null);
                break;
            }

            default:
            {
                // Any kind not listed above lands here, so target must be a PhotoFragment. Its
                // image picker receives photoPath and CallbackBridge index 2 wrapping this
                // handler.
                PhotoFragment fragment = (PhotoFragment) target;
                fragment.imagePicker.pickImage(fragment.photoPath, "photo", new CallbackBridge(2, this));
                break;
            }

        }
    }
}
