// Stand-in for kotlinx.coroutines' SafeCollector as app.ui3.CallbackBridge uses it: hands values to the collector
// and is released after the flow body.
package app.flowsupport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

public class CheckedCollector implements FlowCollector<Object> {
    public FlowCollector<Object> collector;
    public final CoroutineContext collectContext;

    public CheckedCollector(FlowCollector<Object> collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> completion) {
        return collector.emit(value, completion);
    }

    public void release() {
        collector = null;
    }
}
