/*
 * Two-argument handler, shared as INSTANCE, that takes a StoreMessage and a Throwable. For an
 * UpdateRequest it passes N on its channel either the given error or, when that is null, a new
 * CancellationException; any other message type is ignored. CompletionHandler kind 0 feeds it each
 * element it drains.
 */
package app.datastore;

import java.util.concurrent.CancellationException;

public final class CancelHandler extends A5.j_2 implements z5.p_2 {
    public static final CancelHandler INSTANCE = new CancelHandler(2);

    @Override
    public final Object i(Object obj, Object obj2) {
        Throwable cause;
        StoreMessage message = (StoreMessage) obj;
        Throwable error = (Throwable) obj2;
        A5.i_2.e(message, "msg");
        if (message instanceof UpdateRequest) {
            UpdateRequest updateRequest = (UpdateRequest) message;
            if (error == null) {
                cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
            } else {
                cause = error;
            }
            ((J5.o_2) updateRequest.channel).N(cause);
        }
        return o5.h_2.b;
    }

    public CancelHandler(int arity) {
        super(arity);
    }
}
