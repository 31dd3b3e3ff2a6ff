// Stand-in for kotlin.jvm.functions.Function1 under the name app.misc.ActionHandler uses.
package app.fn;

public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
