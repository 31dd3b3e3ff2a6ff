package app.ui3;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.cswitch.LabeledSwitch;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

import app.ui2.ImagePicker;
import app.ui2.LoadingDialog;

/**
 * The add-customer form, opened with PRODUCT_TYPE (1, 2 or 3). ButtonClickListener does its
 * actions and the submit, ImageLoadCallback gets the picked images, CustomerCallback the results.
 */
public class ProductFormFragment extends BaseFragment {
    // speech (CustomerCallback 2), gallery (3) and camera (other) results
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CustomerCallback(this, 2));
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CustomerCallback(this, 3));
    public final ActivityResultLauncher<Intent> photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CustomerCallback(this, 4));

    public ImagePicker uploader;
    public LoadingDialog progressDialog;
    public int productType;
    // picked image files: customer photo, front of ID, back of ID, bill; and the signature file
    public String subtitle = "";
    public String detail = "";
    public String code = "";
    public String extra = "";
    public String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_product_form, container, false);
    }

    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            productType = getArguments().getInt("PRODUCT_TYPE");
        }
        progressDialog = new LoadingDialog(getActivity());
        uploader = new ImagePicker((MainActivity) getActivity());
        uploader.docLauncher = galleryLauncher;
        uploader.pickLauncher = photoLauncher;

        ((TextInputLayout) view.findViewById(R.id.searchPackageEditText)).getEditText().setOnClickListener(new ButtonClickListener(this, 0));
        int[] actions = {R.id.iv_customer_photo, R.id.iv_bill_document, R.id.iv_front_id, R.id.iv_back_id,
                R.id.llAddSecondaryMobile, R.id.llViewQr, R.id.btn_next};
        ButtonClickListener formClick = new ButtonClickListener(this, 1);
        for (int id : actions) {
            view.findViewById(id).setOnClickListener(formClick);
        }
        // voice input for the customer name (CustomerCallback 2 appends the result)
        ((TextInputLayout) view.findViewById(R.id.firstName)).setEndIconOnClickListener(new ButtonClickListener(this, 2));
        ((TextInputLayout) view.findViewById(R.id.tvUidNumber)).setEndIconOnClickListener(new ButtonClickListener(this, 3));
        ((TextInputLayout) view.findViewById(R.id.tvConfirmUidNumber)).setEndIconOnClickListener(new ButtonClickListener(this, 4));

        Calendar calendar = Calendar.getInstance();
        ((TextInputLayout) view.findViewById(R.id.buyingDate)).getEditText().setOnClickListener(new DatePickerClickListener(this, calendar,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));

        // The contact numbers show only while hasPrimary is on (sent only for product type 1).
        LabeledSwitch hasPrimary = view.findViewById(R.id.hasPrimary);
        hasPrimary.setOnToggledListener(new CustomerCallback(this, 0));
        new CustomerCallback(this, 0).onVisibilityChanged(hasPrimary.isOn);
    }

    @Override
    public void handleBack() {
        activity.showDialogFragmentDelayed(this);
    }

    /**
     * Scans one code with the back camera into layout, as the edit form's scan does; the dialog
     * must hold the barcode_scanner view.
     */
    public static void startBarcodeScan(ProductFormFragment fragment, Dialog dialog, TextInputLayout layout) {
        AccountEditFragment.startBarcodeScan(null, dialog, layout);
    }
}
