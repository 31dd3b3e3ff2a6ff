// Stand-in for RxJava's Function (RxJava is not served) as app.misc.ActionHandler implements it.
package app.functions;

public interface Mapper {
    Object apply(Object value);
}
