package dashboard;

/**
 * Answer of api/users/dashboard: {"data": {...}}.
 */
public class DashboardResponse {
    public DashboardData data;

    public DashboardData getData() {
        return data;
    }
}
