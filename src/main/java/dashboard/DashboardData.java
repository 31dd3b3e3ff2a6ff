/*
 * Holds the dashboard's counters, banner URLs and update info as plain fields with getters.
 */
package dashboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard counters, banner image URLs and the latest app version.
 */
public class DashboardData {
    public int keysAvailable;
    public int todayActivation;
    public int totalRetailers;
    public int totalDistributors;
    /**
     * The banner list and update object start non-null, so the getters return an empty list and a
     * blank version unless the fields are replaced.
     */
    public List<String> banners = new ArrayList<>();
    public AppUpdate appUpdate = new AppUpdate();

    public int getKeysAvailable() { return keysAvailable; }
    public int getTodayActivation() { return todayActivation; }
    public int getTotalRetailers() { return totalRetailers; }
    public int getTotalDistributors() { return totalDistributors; }
    public List<String> getBanners() { return banners; }
    public AppUpdate getAppUpdate() { return appUpdate; }
}
