/*
 * Shows a form prefilled from a CustomerRecord passed in the arguments under "DATA". It wires the
 * form's end icons, photo and save button to FormClickListener ids 0 to 4, and the SIM-lock switch
 * to ActivityResultHandler id 3. Three result launchers are registered at construction; the
 * gallery and crop ones are handed to an ImagePicker in initViews. Switch states come from the
 * record's SIM-lock and auto-lock flags, and SIM numbers fill up to three fields when SIM lock is
 * on. startBarcodeScan runs a one-shot scan in a dialog and hands the result to a
 * BarcodeResultCallback along with the layout to fill.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.comman.CircularImageView;
import com.galvavio.finlock.cswitch.LabeledSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.journeyapps.barcodescanner.camera.CameraSettings;
import app.image.ImageLoader;
import app.customer.CustomerRecord;
import app.record.SimInfo;
import app.ui2.ImagePicker;
import app.ui2.LoadingDialog;

public class AccountEditFragment extends BaseFragment {

	/**
	 * Launchers are registered in field initializers because AndroidX requires
	 * registerForActivityResult to be called before the fragment is created. Each of the three
	 * passes a different id (0, 1, 2) to an ActivityResultHandler bound to this fragment.
	 */
	public final ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));

	public String photoPath = "";

	public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));

	public final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
	public ImagePicker imagePicker;

	/**
	 * The record being edited. It is null when the fragment has no arguments or no "DATA" entry.
	 */
	public CustomerRecord card;

	public LoadingDialog loadingDialog;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_create_account, container, false);
	}

	@Override
	public final void initViews(View v) {

		if (getArguments() != null) {
			// getSerializable returns null when "DATA" is absent, which leaves card null and skips
			// the prefill block below.
			card = (CustomerRecord) getArguments().getSerializable("DATA");
		}

		loadingDialog = new LoadingDialog(h());

		// The cast throws ClassCastException unless the object passed is a MainActivity.
		imagePicker = new ImagePicker((MainActivity) h());
		// The picker launches through this fragment's own launchers, so gallery and crop results
		// come back through ActivityResultHandler ids 1 and 2.
		imagePicker.docLauncher = galleryLauncher;
		imagePicker.pickLauncher = cropLauncher;

		// Prefills the form from the record. The imei1 and imei2 fields take only the text before
		// the first '-': "A-B" shows "A", and a value without '-' is shown whole.
		if(card != null){
			((TextInputLayout)v.findViewById(R.id.customerName)).getEditText().setText(card.getName());
			((TextInputLayout)v.findViewById(R.id.mobile)).getEditText().setText(card.getMobile());
			((TextInputLayout)v.findViewById(R.id.loanId)).getEditText().setText(card.getImei());
			((TextInputLayout)v.findViewById(R.id.totalAmount)).getEditText().setText(card.getAddress());
			((TextInputLayout)v.findViewById(R.id.imei1)).getEditText().setText(card.getStartDate().split("-")[0]);
			((TextInputLayout)v.findViewById(R.id.imei2)).getEditText().setText(card.getEndDate().split("-")[0]);
			((TextInputLayout)v.findViewById(R.id.downPayment)).getEditText().setText(card.getEmiDay() + "");

			((TextInputLayout)v.findViewById(R.id.imei1)).getEditText().setEnabled(false);
			((TextInputLayout)v.findViewById(R.id.imei2)).getEditText().setEnabled(false);
			// Those two fields stay read-only unless the record's status is exactly 1.
			if(card.getStatus() == 1) {
				((TextInputLayout) v.findViewById(R.id.imei1)).getEditText().setEnabled(true);
				((TextInputLayout) v.findViewById(R.id.imei2)).getEditText().setEnabled(true);
			}
			// The photo is loaded only when a URL is present, into the image view looked up
			// through getView().
			if(card.getPhotoUrl() != null){
				ImageLoader.load(getActivity(), (CircularImageView) getView().findViewById(R.id.img_user), card.getPhotoUrl());
			}
		}

		((TextInputLayout) getView().findViewById(R.id.customerName)).setEndIconOnClickListener(new FormClickListener(this, 0));

		((TextInputLayout) getView().findViewById(R.id.imei1)).setEndIconOnClickListener(new FormClickListener(this, 1));

		((TextInputLayout) getView().findViewById(R.id.imei2)).setEndIconOnClickListener(new FormClickListener(this, 2));

		((CircularImageView) v.findViewById(R.id.img_user)).setOnClickListener(new FormClickListener(this, 3));

		((LabeledSwitch) M.findViewById(R.id.switchLock)).setOn(false);

		// The switch is first set off and is turned on only when the record has SIM lock enabled,
		// so the view never keeps an earlier state.
		if(card.isSimLockEnabled()){
			((LabeledSwitch) M.findViewById(R.id.switchLock)).setOn(true);
		}

		((LabeledSwitch) getView().findViewById(R.id.autoLock)).setOn(false);
		if(card.isAutoLockEnabled()){
			((LabeledSwitch) getView().findViewById(R.id.autoLock)).setOn(true);
		}

		Log.d("SwitchInit", "checkSimLock = " + card.isSimLockEnabled() + ", checkAutoLock = " + card.isAutoLockEnabled());

		((LabeledSwitch) M.findViewById(R.id.switchLock)).setOnToggledListener(new ActivityResultHandler(this, 3));

		// The progress layout is shown and SIM numbers are filled only when SIM lock is on and at
		// least one SIM is recorded.
		if(card.isSimLockEnabled()){
			if(card.getSims().size() > 0){
				((LinearLayoutCompat)getView().findViewById(R.id.layProgress)).setVisibility(View.VISIBLE);
				fillSimFields();
			}
		}

		// The save button uses FormClickListener id 4. Ids 0 to 3 above go to the name icon, the
		// two imei icons and the photo.
		v.findViewById(R.id.btn).setOnClickListener(new FormClickListener(this, 4));
	}

	@Override
	public final void handleBack() {
		// Finds whatever fragment currently occupies R.id.container and hands it to the activity's
		// showDialogFragmentDelayed.
		Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
		activity.showDialogFragmentDelayed(fragment);
	}

	/**
	 * Fills the SIM fields according to the list size. A size of 1 fills the first field, 2 fills
	 * the first two, and 3 fills all three. Any other size, including 0 or more than 3, leaves
	 * every field unchanged.
	 */
	public final void fillSimFields() {
		if(card.getSims().size() == 1){
			((TextInputLayout) getView().findViewById(R.id.layoutPri)).getEditText().setText(card.getSims().get(0).getNumber());
		}
		if(card.getSims().size() == 2){
			((TextInputLayout) getView().findViewById(R.id.layoutPri)).getEditText().setText(card.getSims().get(0).getNumber());
			((TextInputLayout) getView().findViewById(R.id.layoutSecond)).getEditText().setText(card.getSims().get(1).getNumber());
		}
		if(card.getSims().size() == 3){
			((TextInputLayout) getView().findViewById(R.id.layoutPri)).getEditText().setText(card.getSims().get(0).getNumber());
			((TextInputLayout) getView().findViewById(R.id.layoutSecond)).getEditText().setText(card.getSims().get(1).getNumber());
			((TextInputLayout) getView().findViewById(R.id.layoutThird)).getEditText().setText(card.getSims().get(2).getNumber());
		}
	}

	/**
	 * The dialog must already contain R.id.barcode_scanner. Camera id 0 is requested, and resume()
	 * starts the preview before decodeSingle waits for a single barcode.
	 */
	public static void startBarcodeScan(AccountEditFragment fragment, Dialog dialog, TextInputLayout layout) {

		DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) dialog.findViewById(R.id.barcode_scanner);

		// Clears the default status text drawn over the preview.
		barcodeView.setStatusText("");

		CameraSettings settings = new CameraSettings();

		settings.setRequestedCameraId(0);

		barcodeView.getBarcodeView().setCameraSettings(settings);

		barcodeView.resume();

		// Volume 100 is ToneGenerator's maximum. The generator is passed to the callback together
		// with the layout to fill and the dialog.
		ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

		barcodeView.decodeSingle(new BarcodeResultCallback(toneGen1, layout, dialog, 1));
	}
}
