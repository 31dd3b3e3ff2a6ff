// Stand-in for gRPC's Context (gRPC is not served) under the name app.versions.TaggedHolder uses
// (current = the context of this thread).
package app.rpc;

public class DashboardFragment {
    private static final ThreadLocal<DashboardFragment> CURRENT = ThreadLocal.withInitial(DashboardFragment::new);

    public static DashboardFragment current() {
        return CURRENT.get();
    }
}
