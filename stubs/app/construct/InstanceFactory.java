// Stand-in for Gson's ObjectConstructor (construct = createInstance) as app.misc.ActionHandler
// implements it.
package app.construct;

public interface InstanceFactory {
    Object createInstance();
}
