// Stand-in for gRPC's ManagedChannelServiceConfig (gRPC is not served) under the name app.dispatch.AuthorityChannel
// uses.
package app.dispatch;

import java.util.HashMap;
import java.util.Map;

public class ServiceConfig {
    public final Map<String, MethodInfo> serviceMethodMap = new HashMap<>();
    public final Map<String, MethodInfo> serviceMap = new HashMap<>();
    public MethodInfo defaultMethodConfig;
}
