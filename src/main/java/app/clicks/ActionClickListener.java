package app.clicks;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.galvavio.finlock.R;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.HeaderTextHolder;
import app.adapter.NumberListAdapter;
import app.api.ApiClient;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ui2.ThrottledClickListener;
import app.ui3.CallbackBridge;
import app.ui3.CustomerListFragment2;

/**
 * A list action by kind. 1: a day of the upcoming-EMI strip was tapped; the strip's host picks it
 * and reloads. 0: the sent-report edit dialog was submitted; the entry's paid state (the checked
 * radio, whether or not it was changed) and note go to api/reports/send/update, and CallbackBridge
 * tells the result, closes the dialog and reloads the list.
 */
public class ActionClickListener extends ThrottledClickListener {
    public final int kind;
    // the day's position (kind 1) or the report entry's id (kind 0)
    public final int position;
    public NumberListAdapter adapter;
    public HeaderTextHolder holder;
    public CustomerListFragment2 owner;
    public Dialog dialog;

    public ActionClickListener(int position, int kind, NumberListAdapter adapter, HeaderTextHolder holder) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    public ActionClickListener(CustomerListFragment2 fragment, int id, Dialog dialog) {
        this.kind = 0;
        this.position = id;
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View view) {
        switch (this.kind) {
            case 1:
                this.adapter.listener.dialContact(this.position);
                return;
            default:
                String note = ((TextInputEditText) this.dialog.findViewById(R.id.etValue)).getText().toString();
                RadioGroup paid = this.dialog.findViewById(R.id.radioGroup);
                this.owner.page = Integer.parseInt(this.dialog.findViewById(paid.getCheckedRadioButtonId()).getTag().toString());
                ApiService service = ApiClient.getInstance().getService();
                ApiClient.enqueue(this.owner.activity, service.updateSentReport(this.position, this.owner.page, note, Prefs.getString("LOGIN_TOKEN")), new CallbackBridge(9, this));
                return;
        }
    }
}
