// Stand-in for kotlin.jvm.functions.Function2 (a suspend transform) under the name
// app.misc.ActionHandler and app.datastore.MessageSource use.
package app.fn;

public interface BinaryFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
