// Stand-in for okhttp3.ResponseBody as app.ui3.CallbackBridge casts to it before converting.
package app.http;

public class HttpBody {
}
