/*
 * Holds one final TaskSerializer reference that is set at construction.
 */
package app.dispatch;

public final class OwnerHolder {
    public final TaskSerializer owner;

    public OwnerHolder(TaskSerializer owner) {
        this.owner = owner;
    }
}
