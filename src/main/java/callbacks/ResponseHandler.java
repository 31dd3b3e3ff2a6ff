package callbacks;

import app.network.ResponseListener;

/**
 * Answers of background API calls whose result the screen does not show. Kind 8: the stored
 * token's check (DispatchTask kind 23); a refused token is handled by ApiCallback (401 signs out).
 */
public class ResponseHandler implements ResponseListener {
    public final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(String response) {
    }
}
