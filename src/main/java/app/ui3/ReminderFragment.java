/*
 * Shows a customer's EMI reminders and the dialog to add or edit one. onCreate takes the customer
 * record from the "DATA" argument. onViewCreated shows a loading dialog, sets up the list, add
 * button and swipe refresh, then calls loadReminders, which requests that customer's reminders
 * with the saved login token. showReminderDialog fills the dialog from an existing reminder when
 * one is given. It hands the date field, checkbox and action button to listener classes that hold
 * the fragment and dialog.
 */
package app.ui3;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavio.finlock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.clicks.CheckedChangeListener;
import app.clicks.ClickHandler;
import app.clicks.DismissClickListener;
import app.network.ApiService;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.api.ApiClient;
import app.customer.CustomerRecord;
import app.prefs.Prefs;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.reminder.ReminderData;

public class ReminderFragment extends BaseFragment {

    public boolean isLoading = false;
    public CustomerRecord reminder;
    public LoadingDialog progressDialog;


    public RelativeLayout listLayout;
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void handleBack() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        activity.showDialogFragmentDelayed(fragment);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a CustomerRecord under "DATA", as CustomerDetailFragment
        // provides; with no arguments set, getArguments returns null and this line throws
        // NullPointerException.
        reminder = (CustomerRecord) getArguments().getSerializable("DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558497, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        progressDialog = new LoadingDialog(h());
        progressDialog.show();
        listLayout = view.findViewById(2131362361);
        emptyLayout = view.findViewById(2131362362);
        recyclerView = view.findViewById(2131361966);
        h();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        FloatingActionButton fabAdd = view.findViewById(2131362096);

        fabAdd.setOnClickListener(new ClickHandler(11, this));
        swipeRefresh = view.findViewById(2131362437);
        swipeRefresh.setColorSchemeResources(
                2131099695,
                2131099695,
                2131099695
        );
        // The refresh listener and the initial load both use ApiCallback on this fragment, with
        // type values 1 and 2 respectively.
        swipeRefresh.setOnRefreshListener(new ApiCallback(this, 1));
        loadReminders();
    }

    /**
     * With a null customer the dialog opens in add mode: fixed header, the first button label, and
     * one view hidden. A non-null customer changes the header, label and that view's visibility
     * and prefills each field. The checkbox listener is attached after the prefill, so setChecked
     * there does not trigger it.
     */
    public static void showReminderDialog(ReminderFragment fragment, ReminderData customer) {
        final Dialog dialog = new Dialog(fragment.h(), 2132017451);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.colorDialogBg)));
        dialog.setContentView(2131558482);
        dialog.show();
        AppCompatTextView headerTitle = dialog.findViewById(2131362006);
        headerTitle.setText("Add EMI Reminder");
        AppCompatButton actionBtn = dialog.findViewById(2131361920);
        actionBtn.setText(fragment.o(2131951741));
        dialog.findViewById(2131362211).setVisibility(View.GONE);

        if (customer != null) {
            try {
                // The stored date is read as year-month-day and shown in the header as
                // day-month-year. If it does not parse, the catch keeps the add-mode header, label
                // and hidden view, but the fields below are still filled.
                DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date strDate = sdf1.parse(customer.getDate());
                headerTitle.setText("Update Reminder for\n" + sdf.format(strDate));
                actionBtn.setText(fragment.o(2131951837));
                dialog.findViewById(2131362211).setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ((TextInputLayout) dialog.findViewById(2131362041)).getEditText().setText(customer.getDate());
            ((TextInputLayout) dialog.findViewById(2131362033)).getEditText().setText(customer.getAmount());
            ((TextInputLayout) dialog.findViewById(2131362055)).getEditText().setText(customer.getTitle());
            ((TextInputLayout) dialog.findViewById(2131362057)).getEditText().setText(customer.getMessage());
            ((AppCompatCheckBox) dialog.findViewById(2131361953)).setChecked(customer.getActive() == 1);
        }
        // Today's date is read once and given to the date field's listener as the starting year,
        // month (zero-based, as Calendar.MONTH gives it) and day.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        ((AppCompatCheckBox) dialog.findViewById(2131361953)).setOnCheckedChangeListener(new CheckedChangeListener(2, fragment));

        ((TextInputLayout) dialog.findViewById(2131362041)).getEditText().setOnClickListener(new DatePickerClickListener2(fragment, c, dialog, year, month, day));
        // The action listener gets the customer as passed, null in add mode, along with the
        // dialog.
        actionBtn.setOnClickListener(new DialogActionListener(fragment, dialog, customer, 2));

        // This button closes the dialog through DismissClickListener.
        dialog.findViewById(2131361919).setOnClickListener(new DismissClickListener(dialog, 10));
    }

    public final void loadReminders() {
        // The customer id is sent as a string along with the token saved under "LOGIN_TOKEN"; the
        // reply goes to ApiCallback type 2 on this fragment.
        Call<ResponseBody> call = ApiClient.getInstance().getService().getCustomerEmi(String.valueOf(reminder.getId()),
                Prefs.getString("LOGIN_TOKEN"));

        ApiClient.enqueue(activity, call, new ApiCallback(this, 2));

    }
}
