/*
 * Receives the server's answer to the customer edit request built by FormClickListener and holds
 * the submitted values for a debug log. On success it dismisses the loading dialog, shows a toast,
 * deletes the local photo file, stores any returned customer data on the fragment and broadcasts
 * it in a RELOAD intent limited to the app's own package, then runs the fragment's back handling.
 * On error it dismisses the dialog and shows the message.
 */
package app.ui3;

import android.content.Intent;
import android.util.Log;

import app.network.ResponseListener;
import responses.UpdateCustomerResponse;
import com.google.gson.Gson;

public final class UpdateCustomerCallback
            implements ResponseListener {
        public final AccountEditFragment fragment;
        /**
         * These values are used only for the log line in onSuccess.
         */
        public final String customerName, mobile, imei1, imei2, loanId;
        public final String totalAmount, downPayment, simLock, autoLock;
        public final String simMobiles;
        public final int customerId;

        public UpdateCustomerCallback(AccountEditFragment fragment,
                                    String customerName, String mobile,
                                    String imei1, String imei2,
                                    String loanId, String totalAmount,
                                    String downPayment, int customerId,
                                    String simLock, String autoLock,
                                    String simMobiles) {
            this.fragment = fragment;
            this.customerName = customerName;
            this.mobile = mobile;
            this.imei1 = imei1;
            this.imei2 = imei2;
            this.loanId = loanId;
            this.totalAmount = totalAmount;
            this.downPayment = downPayment;
            this.customerId = customerId;
            this.simLock = simLock;
            this.autoLock = autoLock;
            this.simMobiles = simMobiles;
        }

        @Override
        public final void onSuccess(String response) {
            fragment.loadingDialog.dismiss();
            fragment.activity.showToast("Profile Updated Successfully!");
            // The photo file is deleted as soon as the server accepts the edit, before the body is
            // parsed.
            fragment.activity.deleteMediaFile(fragment
                    .h(), fragment.photoPath);
            // A body that parses to null, or has no data, skips the card update and broadcast, but
            // the toast and back navigation still run.
            UpdateCustomerResponse customerResponse = new Gson().fromJson(response,
                    UpdateCustomerResponse.class);
            // Logged under the tag updateCustomer after the response arrives, listing the values
            // that were sent and the photo path.
            Log.d("updateCustomer", "⏳ Sending Request with data: " +
                    "\nname = " + customerName +
                    "\nmobile = " + mobile +
                    "\nimei1 = " + imei1 +
                    "\nimei2 = " + imei2 +
                    "\nloanid = " + loanId +
                    "\ntotalAmt = " + totalAmount +
                    "\ndownPayment = " + downPayment +
                    "\ncustomerID = " + customerId +
                    "\nsimlock = " + simLock +
                    "\nautolock = " + autoLock +
                    "\nsimmobiles = " + simMobiles +
                    "\nphotoFilePath = " + fragment.photoPath);
            if (customerResponse != null &&
                    customerResponse.getData() != null) {
                fragment.card = customerResponse.getData();
                // setPackage limits delivery to receivers in this app; the updated card travels in
                // the DATA extra.
                fragment.h().sendBroadcast(new Intent(
                        "RELOAD").setPackage(fragment
                        .h().getPackageName())
                        .putExtra("DATA", fragment.card));
            }
            // Back navigation runs on every success, whether or not data came back.
            fragment.handleBack();
        }

        @Override
        public final void onError(String error) {
            // On error the fragment stays open with its fields and the photo file left as they
            // were.
            fragment.loadingDialog.dismiss();
            fragment.activity.showToast(error);
        }
    }
