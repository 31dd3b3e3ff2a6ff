// Stand-in for gRPC's GrpcUtil (gRPC is not served) under the renamed name compat.CompatHelper
// calls (e = getThreadFactory): daemon threads named by the format and a counter.
package I4;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class o0 {
    public static ThreadFactory e(String nameFormat) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, String.format(nameFormat, count.getAndIncrement()));
            thread.setDaemon(true);
            return thread;
        };
    }
}
