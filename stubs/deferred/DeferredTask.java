// Stand-in for the GMS deferred task type app.dispatch.DispatchTask's kind-20 constructor takes.
package deferred;

public class DeferredTask {
}
