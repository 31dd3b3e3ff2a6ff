/*
 * Builds one Retrofit client for the API and rebuilds it whenever the stored base URL changes, so
 * callers should get the service through getInstance() each time rather than keep an old one.
 * Requests go through enqueue, which wraps the listener in an ApiCallback with the activity and
 * the start time in milliseconds.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.clicks.BaseActivity;
import app.network.ApiCallback;
import app.network.ApiService;
import app.network.ResponseListener;
import app.prefs.Prefs;

import com.galvavio.finlock.MyApplication;
import com.galvavio.finlock.R;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's API. The base URL is the stored BASE_URL setting, else
 * R.string.base_url (the API server's address). Callbacks run on the main looper.
 */
public class ApiClient {

    private static ApiClient instance;

    private final String baseUrl;
    private final ApiService service;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        String url = Prefs.getString("BASE_URL");
        // isEmpty is called on the stored value, so Prefs.getString must give a non-null string
        // here; an empty one falls back to the resource address.
        if (url.isEmpty())
            url = MyApplication.instance.getString(R.string.base_url);
        // A changed setting replaces the client: if BASE_URL goes from empty to a stored address,
        // the next call builds a new client and the old service is dropped.
        if (instance == null || !instance.baseUrl.equals(url))
            instance = new ApiClient(url);
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    public static void enqueue(BaseActivity activity, Call<ResponseBody> call, ResponseListener listener) {
        call.enqueue(new ApiCallback(listener, activity, System.currentTimeMillis()));
    }

    public static void execute(BaseActivity activity, Call<ResponseBody> call, ResponseListener listener) {
        // Despite its name this is asynchronous, exactly like enqueue, and returns before the
        // response arrives.
        enqueue(activity, call, listener);
    }
}
