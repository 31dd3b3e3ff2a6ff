// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under the renamed name
// app.datastore.ActorContinuation uses as a field type.
package A5;

public final class o_2 {
    public Object element;
}
