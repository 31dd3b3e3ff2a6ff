// Stand-in for kotlin.jvm.functions.Function2 under the renamed name app/datastore uses (i = invoke).
package z5;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object i(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return i(first, second);
    }
}
