// Stand-in for OkHttp's RealConnectionPool as app.misc.ActionHandler kind 9 (okhttp3.ConnectionPool)
// builds it: the real pool with OkHttp's defaults (5 idle connections, kept 5 units of unit).
package app.pool;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

public final class ConnectionPoolImpl {
    public final RealConnectionPool pool;

    public ConnectionPoolImpl(TaskRunner taskRunner, TimeUnit timeUnit) {
        this.pool = new RealConnectionPool(taskRunner, 5, 5L, timeUnit);
    }
}
