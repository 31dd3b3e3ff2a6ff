package app.tasks;

import app.api.ApiClient;
import app.misc.ActionHandler;
import app.prefs.Prefs;
import app.ui3.DashboardCallback;
import app.ui3.DashboardFragment;
import app.ui3.ItemListFragment;
import app.ui3.SearchFragment2;

import com.galvavio.finlock.activity.MainActivity;

/**
 * A screen's first load, run on its own thread; the requests it starts answer on the main
 * looper. Kind 15: the user (MainActivity, answered by ActionHandler 17); 16: the user list
 * (ItemListFragment); 17: the dashboard and the profile (DashboardFragment); 19: the user search
 * (SearchFragment2).
 */
public class LoadTask implements Runnable {
    public final int kind;
    public final Object target;

    public LoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                MainActivity activity = (MainActivity) target;
                ApiClient.enqueue(activity, ApiClient.getInstance().getService().getProfile(Prefs.getString("LOGIN_TOKEN")), new ActionHandler(17, activity));
                break;
            }
            case 16:
                ((ItemListFragment) target).fetchItems();
                break;
            case 17:
                new DashboardCallback((DashboardFragment) target, 0).onRefresh();
                break;
            case 19:
                ((SearchFragment2) target).loadSearchResults();
                break;
            default:
                break;
        }
    }
}
