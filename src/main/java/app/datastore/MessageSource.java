package app.datastore;

public interface MessageSource {
    /**
     * collect receives the transform and the caller's completion; getFlow returns the source flow.
     */
    Object collect(z5.p_2 transform, r5.d_2 completion);

    kotlinx.coroutines.flow.b_2 getFlow();
}
