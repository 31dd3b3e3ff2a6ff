package app.ui3;

import android.app.Dialog;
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

import app.camera.CameraConfig;
import app.image.ImageLoader;
import app.record.CustomerRecord;
import app.record.SimInfo;
import app.ui2.ImagePicker;
import app.ui2.LoadingDialog;

/**
 * Edit form filled from the CustomerRecord passed in the "DATA" argument.
 */
public class AccountEditFragment extends BaseFragment {

	/**
	 * The three launchers are field initialisers, so they are created once with each fragment
	 * instance.
	 */
	public final androidx.fragment.app.m cameraLauncher = N(new androidx.fragment.app.G(3), new ActivityResultHandler(this, 0));

	public String photoPath = "";

	public final androidx.fragment.app.m galleryLauncher = N(new androidx.fragment.app.G(3), new ActivityResultHandler(this, 1));

	public final androidx.fragment.app.m cropLauncher = N(new androidx.fragment.app.G(3), new ActivityResultHandler(this, 2));
	public ImagePicker imagePicker;

	public CustomerRecord card;

	public LoadingDialog loadingDialog;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_create_account, container, false);
	}

	@Override
	public final void initViews(View v) {

		// With no arguments, card stays null.
		if (m_2 != null) {
			card = (CustomerRecord) m_2.getSerializable("DATA");
		}

		loadingDialog = new LoadingDialog(h());

		imagePicker = new ImagePicker((MainActivity) h());
		// The picker gets the gallery and crop launchers. The camera launcher is not handed to it.
		imagePicker.docLauncher = galleryLauncher;
		imagePicker.pickLauncher = cropLauncher;

		if(card != null){
			((TextInputLayout)v.findViewById(R.id.name)).getEditText().setText(card.getName());
			((TextInputLayout)v.findViewById(R.id.phone)).getEditText().setText(card.getMobile());
			((TextInputLayout)v.findViewById(R.id.imei)).getEditText().setText(card.getImei());
			((TextInputLayout)v.findViewById(R.id.address)).getEditText().setText(card.getAddress());
			((TextInputLayout)v.findViewById(R.id.loan_from)).getEditText().setText(card.getStartDate().split("-")[0]);
			((TextInputLayout)v.findViewById(R.id.loan_to)).getEditText().setText(card.getEndDate().split("-")[0]);
			((TextInputLayout)v.findViewById(R.id.emi_date)).getEditText().setText(card.getEmiDay() + "");

			((TextInputLayout)v.findViewById(R.id.loan_from)).getEditText().setEnabled(false);
			((TextInputLayout)v.findViewById(R.id.loan_to)).getEditText().setEnabled(false);
			if(card.getStatus() == 1) {
				((TextInputLayout) v.findViewById(R.id.loan_from)).getEditText().setEnabled(true);
				((TextInputLayout) v.findViewById(R.id.loan_to)).getEditText().setEnabled(true);
			}
			// With no photo URL, the layout's default image stays.
			if(card.getPhotoUrl() != null){
				ImageLoader.load(h(), (CircularImageView) M.findViewById(R.id.card_img), card.getPhotoUrl());
			}
		}

		((TextInputLayout) M.findViewById(R.id.name)).setEndIconOnClickListener(new AccountClickListener(this, 0));

		((TextInputLayout) M.findViewById(R.id.loan_from)).setEndIconOnClickListener(new AccountClickListener(this, 1));

		((TextInputLayout) M.findViewById(R.id.loan_to)).setEndIconOnClickListener(new AccountClickListener(this, 2));

		((CircularImageView) v.findViewById(R.id.card_img)).setOnClickListener(new AccountClickListener(this, 3));

		((LabeledSwitch) M.findViewById(R.id.switchLock)).setOn(false);

		if(card.isSimLockEnabled()){
			((LabeledSwitch) M.findViewById(R.id.switchLock)).setOn(true);
		}

		((LabeledSwitch) M.findViewById(R.id.switchAutolock)).setOn(false);
		if(card.isAutoLockEnabled()){
			((LabeledSwitch) M.findViewById(R.id.switchAutolock)).setOn(true);
		}

		Log.d("SwitchInit", "checkSimLock = " + card.isSimLockEnabled() + ", checkAutoLock = " + card.isAutoLockEnabled());

		((LabeledSwitch) M.findViewById(R.id.switchLock)).setOnToggledListener(new ActivityResultHandler(this, 3));

		if(card.isSimLockEnabled()){
			// The SIM block shows only when SIM lock is on and at least one SIM exists.
			if(card.getSims().size() > 0){
				((LinearLayoutCompat)M.findViewById(R.id.sim_layout)).setVisibility(View.VISIBLE);
				fillSimFields();
			}
		}

		((AppCompatButton)v.findViewById(R.id.btn)).setOnClickListener(new AccountClickListener(this, 4));
	}

	@Override
	public final void handleBack() {
		androidx.fragment.app.s_2 fragment = h().u().A(R.id.view_container);
		activity.showDialogFragmentDelayed(fragment);
	}

	/**
	 * Only lists of exactly 1, 2 or 3 SIMs fill fields. A list of four or more fills none.
	 */
	public final void fillSimFields() {
		if(card.getSims().size() == 1){
			((TextInputLayout) M.findViewById(R.id.sim_1)).getEditText().setText(((SimInfo) card.getSims().get(0)).getNumber());
		}
		if(card.getSims().size() == 2){
			((TextInputLayout) M.findViewById(R.id.sim_1)).getEditText().setText(((SimInfo) card.getSims().get(0)).getNumber());
			((TextInputLayout) M.findViewById(R.id.sim_2)).getEditText().setText(((SimInfo) card.getSims().get(1)).getNumber());
		}
		if(card.getSims().size() == 3){
			((TextInputLayout) M.findViewById(R.id.sim_1)).getEditText().setText(((SimInfo) card.getSims().get(0)).getNumber());
			((TextInputLayout) M.findViewById(R.id.sim_2)).getEditText().setText(((SimInfo) card.getSims().get(1)).getNumber());
			((TextInputLayout) M.findViewById(R.id.sim_3)).getEditText().setText(((SimInfo) card.getSims().get(2)).getNumber());
		}
	}

	/**
	 * The dialog must contain the barcode_scanner view.
	 */
	public static void startBarcodeScan(AccountEditFragment fragment, Dialog dialog, TextInputLayout layout) {

		DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) dialog.findViewById(R.id.barcode_scanner);

		// Clears the status text.
		barcodeView.setStatusText("");

		CameraConfig settings = new CameraConfig();

		settings.requestedCameraId = 0;

		barcodeView.getBarcodeView().setCameraSettings(settings);

		barcodeView.g_2.d();

		// 100 is the top of ToneGenerator's 0–100 volume range. The generator goes to the result
		// callback.
		ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

		barcodeView.a(new BarcodeResultCallback(toneGen1, layout, dialog, 1));
	}
}
