// Stand-in for kotlin.jvm.functions.Function1 under the renamed name app/datastore and
// app/sessions use (k = invoke).
package z5;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object k(Object value);

    @Override
    default Object invoke(Object value) {
        return k(value);
    }
}
