/*
 * A StoreMessage that carries only a StoreState, kept in context.
 */
package app.datastore;

public final class ContextMessage extends StoreMessage {
    public final StoreState context;

    public ContextMessage(StoreState state) {
        this.context = state;
    }
}
