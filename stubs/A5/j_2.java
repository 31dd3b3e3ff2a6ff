// Stand-in for kotlin.jvm.internal.Lambda under the renamed name app/datastore and app/sessions use.
package A5;

public abstract class j_2 extends kotlin.jvm.internal.Lambda<Object> {
    public j_2(int arity) {
        super(arity);
    }
}
