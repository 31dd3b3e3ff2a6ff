/*
 * Turns each finished Retrofit call that returns a raw ResponseBody into one string callback on a
 * ResponseListener. A successful reply hands over the body text. An error reply is first checked
 * for 401: stored preferences are wiped and the screen moves to login. Then the JSON error body's
 * message goes to the listener and is reported with the request URL. Transport failures are sorted
 * into SSL-handshake, no-connection and other cases. Only the last case is reported, along with
 * the time elapsed since startTime.
 */
package app.network;

import app.dispatch.ErrorReporter;

import okhttp3.ResponseBody;
import retrofit2.Call;

import app.clicks.BaseActivity;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galvavio.finlock.activity.LoginActivity;

import app.model.ErrorResponse;
import retrofit2.Response;
import retrofit2.Callback;
import app.tasks.UiAction;

import java.io.StringReader;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import app.prefs.Prefs;

public final class ApiCallback implements Callback<ResponseBody> {
    public final ResponseListener listener;
    public final BaseActivity activity;
    /**
     * Epoch milliseconds, on the same clock as System.currentTimeMillis(), because onFailure
     * subtracts it to report how long a failed call ran.
     */
    public final long startTime;

    public ApiCallback(ResponseListener responseListener, BaseActivity baseActivity, long startTime) {
        this.listener = responseListener;
        this.activity = baseActivity;
        this.startTime = startTime;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
        String url = call.request().url().toString();
        boolean successful = result.isSuccessful();
        ResponseListener responseListener = this.listener;
        // The body is read once as a string; if reading throws, the listener still gets onSuccess,
        // with an empty string, and nothing is reported.
        if (successful) {
            try {
                String body = result.body().string();
                if (responseListener != null) {
                    responseListener.onSuccess(body);
                }
                return;
            } catch (Exception e) {
                if (responseListener != null) {
                    responseListener.onSuccess("");
                    return;
                }
                return;
            }
        }
        if (result.code() == 401) {
            // Unauthorized: clear stored preferences and return to the login screen.
            SharedPreferences.Editor editor = Prefs.store().edit();
            editor.clear();
            editor.apply();
            editor.commit();
            BaseActivity baseActivity = this.activity;
            // The current activity is both the starting context and the caller; finishing it
            // afterwards takes it off the back stack.
            baseActivity.openActivity(baseActivity, LoginActivity.class);
            baseActivity.finish();
        }
        // A 401 does not return early, so after the redirect the listener still gets onError from
        // the error body.
        if (responseListener != null) {
            try {
                ResponseBody errorBody = result.errorBody();
                // With no error body the listener is told nothing and nothing is reported.
                if (errorBody != null) {
                    String json = errorBody.string();
                    // Gson maps the error JSON onto ErrorResponse; its message is sent to the
                    // listener and also reported, prefixed by the URL.
                    ErrorResponse errorResponse = new Gson().fromJson(json, ErrorResponse.class);
                    responseListener.onError(errorResponse.getMessage());
                    ErrorReporter.report(new Exception("Url: " + url + "\nException:" + errorResponse.getMessage()));
                }
            } catch (Exception e) {
                // Falls back to toString() when the exception has no message, so this branch never
                // passes a null message.
                responseListener.onError(e.getMessage() != null ? e.getMessage() : e.toString());
                ErrorReporter.report(new Exception("Url: " + url + "\nException:" + e));
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        String url = call.request().url().toString();
        long currentTimeMillis = System.currentTimeMillis();
        ResponseListener responseListener = this.listener;
        // Only the throwable's direct cause is tested, so a handshake failure wrapped one level
        // deep takes this branch and returns without being reported.
        if (throwable.getCause() != null && (throwable.getCause() instanceof SSLHandshakeException)) {
            if (responseListener != null) {
                responseListener.onError("SSL Handshake Exception");
                return;
            }
            return;
        }
        // Connection failures post the UI action and tell the listener (its spinner must close);
        // nothing is reported.
        if (throwable instanceof ConnectException) {
            if (responseListener != null) responseListener.onError("No internet connection");
            Activity activity = this.activity;
            if (activity != null) {
                activity.runOnUiThread(new UiAction(4));
                return;
            }
            return;
        }
        if (responseListener != null) {
            responseListener.onError(throwable.getMessage());
        }
        // Example: startTime 1000 and now 3500 give " Duration:2500 in milliseconds" appended to
        // the report.
        ErrorReporter.report(new Exception("Url: " + url + "\nException:" + throwable + " Duration:" + (currentTimeMillis - this.startTime) + " in milliseconds"));
    }
}
