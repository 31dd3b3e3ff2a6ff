package app.datastore;

public interface MessageSource {
    /**
     * updateData receives the transform and the caller's completion; getFlow returns the source flow.
     */
    Object updateData(app.fn.BinaryFunction transform, app.coroutines.Resumable completion);

    kotlinx.coroutines.flow.Flow getFlow();
}
