/*
 * Receives a request's outcome as text: an error message or the response body.
 */
package app.network;

public interface ResponseListener {
    void onError(String message);

    void onSuccess(String response);
}
