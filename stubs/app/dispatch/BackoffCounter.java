// Stand-in for gRPC's AtomicBackoff (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class BackoffCounter {
    public static final Logger logger = Logger.getLogger(BackoffCounter.class.getName());
    public final AtomicLong value = new AtomicLong();
    public String name;
}
