package app.network;

import app.dispatch.ErrorReporter;

import app.http.ApiResponse;
import app.http.RequestUrl;

import app.clicks.BaseActivity;

import app.json.JsonParser;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galvavio.finlock.activity.LoginActivity;

import app.model.ErrorResponse;
import app.reflect.TypeRef;
import app.rest.ApiResult;
import app.rest.ApiCall;
import app.rest.CallListener;
import app.tasks.UiAction;
import app.types.BoxedTypes;

import java.io.StringReader;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import app.prefs.Prefs;

/**
 * Turns call results into ResponseListener callbacks. The listener may be null, and every path
 * checks for that.
 */
public final class ApiCallback implements CallListener {
    public final ResponseListener listener;
    public final BaseActivity activity;
    public final long startTime;

    public ApiCallback(ResponseListener responseListener, BaseActivity baseActivity, long startTime) {
        this.listener = responseListener;
        this.activity = baseActivity;
        this.startTime = startTime;
    }

    @Override
    public final void onResponse(ApiCall call, ApiResult result) {
        String url = ((RequestUrl) call.request().url).value;
        boolean successful = result.raw.isSuccessful();
        ResponseListener responseListener = this.listener;
        if (successful) {
            try {
                String body = ((ApiResponse) result.body).string();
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
        // After a 401 the activity is finished, but the error listener below is still called.
        if (result.raw.code == 401) {
            // Unauthorized: clear stored preferences and return to the login screen.
            SharedPreferences.Editor editor = Prefs.shared.editor();
            // Clears every stored preference, not only the login data.
            editor.clear();
            editor.apply();
            editor.commit();
            BaseActivity baseActivity = this.activity;
            baseActivity.openActivity(baseActivity, LoginActivity.class);
            baseActivity.finish();
        }
        if (responseListener != null) {
            try {
                ApiResponse errorBody = result.errorBody;
                // With no error body the listener gets no callback at all.
                if (errorBody != null) {
                    String json = errorBody.string();
                    JsonParser jsonParser = new JsonParser();
                    TypeRef typeRef = new TypeRef<>(ErrorResponse.class);
                    Object parsed = jsonParser.parse(new StringReader(json), typeRef);
                    ErrorResponse errorResponse = (ErrorResponse) BoxedTypes.wrap(ErrorResponse.class).cast(parsed);
                    responseListener.onError(errorResponse.getMessage());
                    ErrorReporter.report(new Exception("Url: " + url + "\nException:" + errorResponse.getMessage()));
                }
            } catch (Exception e) {
                responseListener.onError(e.getMessage().toString());
                ErrorReporter.report(new Exception("Url: " + url + "\nException:" + e));
            }
        }
    }

    @Override
    public final void onFailure(ApiCall call, Throwable throwable) {
        String url = ((RequestUrl) call.request().url).value;
        long currentTimeMillis = System.currentTimeMillis();
        ResponseListener responseListener = this.listener;
        // Handshake failures get a fixed message and are not sent to ErrorReporter.
        if (throwable.getCause() != null && (throwable.getCause() instanceof SSLHandshakeException)) {
            if (responseListener != null) {
                responseListener.onError("SSL Handshake Exception");
                return;
            }
            return;
        }
        // Connection failures only post the UI action: the listener is not called and nothing is
        // reported.
        if (throwable instanceof ConnectException) {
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
        // startTime must be in System.currentTimeMillis terms. Starting at 1000 and failing at
        // 1350 reports "Duration:350".
        ErrorReporter.report(new Exception("Url: " + url + "\nException:" + throwable + " Duration:" + (currentTimeMillis - this.startTime) + " in milliseconds"));
    }
}
