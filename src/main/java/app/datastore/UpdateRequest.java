/*
 * A StoreMessage for one update: the transform is kept in scope and the deferred in channel,
 * together with a StoreState and callerContext. CancelHandler reports errors through channel.
 */
package app.datastore;

public final class UpdateRequest extends StoreMessage {
    public final J5.n_2 channel;
    public final StoreState context;
    public final r5.i_2 callerContext;
    public final z5.p_2 scope;

    public UpdateRequest(z5.p_2 transform, J5.o_2 deferred, StoreState state, r5.i_2 callerContext) {
        A5.i_2.e(callerContext, "callerContext");
        this.scope = transform;
        this.channel = deferred;
        this.context = state;
        this.callerContext = callerContext;
    }
}
