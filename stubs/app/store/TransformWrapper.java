// Stand-in for androidx.datastore PreferenceDataStore.updateData's lambda as
// app.misc.ActionHandler builds it: hands the stored data to the caller's transform.
package app.store;

import app.coroutines.Resumable;
import app.fn.BinaryFunction;

public final class TransformWrapper implements BinaryFunction {
    private final BinaryFunction transform;
    private final Resumable completion;

    public TransformWrapper(BinaryFunction transform, Resumable completion) {
        this.transform = transform;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object data, Object continuation) {
        return transform.invoke(data, continuation);
    }
}
