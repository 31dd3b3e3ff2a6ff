package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavio.finlock.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.security.MessageDigest;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.adapter.SettingsAdapter;
import app.api.ApiClient;
import app.clicks.ClickHandler;
import app.customer.CustomerRecord;
import app.prefs.Prefs;
import app.record.SimInfo;
import app.ui2.LoadingDialog;

/**
 * Device tab of a customer (CustomerDetailFragment page 0): the customer's rows, the online or
 * offline mode, the device commands (online: confirmed and sent to the server; offline: an action
 * code sent by SMS to one of the device's numbers), the map, the hourly code and refresh.
 */
public class DeviceDetailFragment extends BaseFragment {
    public CustomerRecord device;
    public LoadingDialog loader;
    // true while the Online mode is chosen (ModeChangeListener)
    public boolean canRefresh = true;
    // set when a command or refresh changed the device, so the lists reload on leaving
    public boolean shouldNotifyReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_device_detail, container, false);
    }

    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            device = (CustomerRecord) getArguments().getSerializable("DATA");
        }
        loader = new LoadingDialog(getActivity());
        ((SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh)).setOnRefreshListener(new DeviceCallback(this, 1));
        ((RadioGroup) view.findViewById(R.id.rgMode)).setOnCheckedChangeListener(new ModeChangeListener(this, view));
        ClickHandler clickHandler = new ClickHandler(6, this);
        int[] ids = {R.id.btnPull, R.id.btnUnBlock, R.id.locationLayout, R.id.btnBlock, R.id.creditLayout,
                R.id.clearCustomerData, R.id.tvRefresh, R.id.btnUninstall, R.id.location_profile, R.id.locationDelete_profile};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(clickHandler);
        }
        view.findViewById(R.id.action_refresh).setOnClickListener(new ActionClickListener(this, device, 1));
        View qr = view.findViewById(R.id.btnQrCode);
        if (qr != null) {
            qr.setOnClickListener(new ActionClickListener(this, device, 0));
        }
        View edit = view.findViewById(R.id.btnEdit);
        if (edit != null) {
            edit.setOnClickListener(new ActionClickListener(this, device, 2));
        }
        bindDevice(device);
        loadRows(this, String.valueOf(device.getId()));
    }

    /**
     * Shows what depends on the device's status: the map only for a locked device (3 or 6).
     */
    public void bindDevice(CustomerRecord record) {
        View root = getView();
        if (root == null || record == null) {
            return;
        }
        int status = record.getStatus() == null ? 0 : record.getStatus();
        root.findViewById(R.id.location_profile).setEnabled(status == 3 || status == 6);
    }

    @Override
    public void handleBack() {
        // Tells the customer lists to reload when something on this device changed.
        if (shouldNotifyReload && getActivity() != null) {
            getActivity().sendBroadcast(new Intent("RELOAD").setPackage(getActivity().getPackageName())
                    .putExtra("DATA", device));
            shouldNotifyReload = false;
        }
    }

    /** Asks before a device command; yes runs performAction with the clicked view's id. */
    public void showConfirmDialog(String title, int viewId, String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new ConfirmClickListener(this, viewId))
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Offline mode: lists the device's numbers; the number picked gets the action code by SMS
     * (onValueSelected).
     */
    public void showActionChooser(int index, String label) {
        ArrayList numbers = new ArrayList();
        if (device.getMobile() != null && !device.getMobile().isEmpty()) {
            numbers.add(device.getMobile());
        }
        for (SimInfo sim : device.getSims()) {
            if (!numbers.contains(sim.getNumber())) {
                numbers.add(sim.getNumber());
            }
        }
        View sheet = getLayoutInflater().inflate(R.layout.bottom_sheet_list, null);
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(sheet);
        dialog.show();
        ((android.widget.TextView) dialog.findViewById(R.id.homeTitle)).setText(label);
        RecyclerView list = dialog.findViewById(R.id.rvNotification);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        SettingsAdapter adapter = new SettingsAdapter(numbers, 4);
        adapter.host = new ChooserCallback(this, dialog, numbers, label, index);
        list.setAdapter(adapter);
    }

    /** A number was picked in the action chooser: opens the SMS app with the action code. */
    public void onValueSelected(String number, int index, String label) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", label);
        startActivity(intent);
    }

    /**
     * The current time (seconds) encrypted with a key made from the device's seed, for the
     * offline action codes, so a code cannot be replayed later.
     */
    public static String encryptTimestamp(DeviceDetailFragment fragment) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(fragment.device.getSeed().getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] data = cipher.doFinal(String.valueOf(System.currentTimeMillis() / 1000).getBytes("UTF-8"));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Shows the device's last known location in a maps app. */
    public static void openMap(DeviceDetailFragment fragment, CustomerRecord record) {
        Uri uri = Uri.parse("geo:" + record.getLatitude() + "," + record.getLongitude()
                + "?q=" + record.getLatitude() + "," + record.getLongitude());
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** The server command a confirm dialog stands for, by the id of the view that opened it. */
    public static String commandFor(int viewId) {
        if (viewId == R.id.btnPull) return "pull";
        if (viewId == R.id.btnUnBlock) return "unlock";
        if (viewId == R.id.locationLayout) return "location";
        if (viewId == R.id.btnBlock) return "lock";
        if (viewId == R.id.creditLayout) return "credit";
        if (viewId == R.id.btnUninstall) return "uninstall";
        if (viewId == R.id.clearCustomerData) return "clear";
        return "sync";
    }

    /**
     * Sends the command of dialogType (a view id) for this device. With a password it is posted
     * (DeviceCallback 2), otherwise asked for (DeviceCallback 0); both rebind the device.
     */
    public static void performAction(DeviceDetailFragment fragment, int dialogType, String password) {
        String id = String.valueOf(fragment.device.getId());
        String command = commandFor(dialogType);
        String token = Prefs.getString("LOGIN_TOKEN");
        if (password.isEmpty()) {
            ApiClient.enqueue(fragment.activity, ApiClient.getInstance().getService().getCustomerCommand(id, command, token), new DeviceCallback(fragment, 0));
        } else {
            ApiClient.enqueue(fragment.activity, ApiClient.getInstance().getService().sendCustomerCommand(id, command, password, token), new DeviceCallback(fragment, 2));
        }
    }

    /** Pull-to-refresh: fetches the customer again and rebinds it (DeviceCallback 1). */
    public static void fetchDevice(DeviceDetailFragment fragment, String id) {
        ApiClient.enqueue(fragment.activity, ApiClient.getInstance().getService().getCustomer(id, Prefs.getString("LOGIN_TOKEN")), new DeviceCallback(fragment, 1));
    }

    /** Run 3 s after a command (TaskRunner 1/2): the status the device reported since. */
    public static void refreshStatus(DeviceDetailFragment fragment, String id) {
        fetchDevice(fragment, id);
        loadRows(fragment, id);
    }

    /** The customer's rows (title, subtitle, value) into the list (DeviceCallback 3). */
    public static void loadRows(DeviceDetailFragment fragment, String id) {
        ApiClient.enqueue(fragment.activity, ApiClient.getInstance().getService().getCustomer(id, Prefs.getString("LOGIN_TOKEN")), new DeviceCallback(fragment, 3));
    }
}
