package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui3.ResultsFragment;

/**
 * Receives the "RELOAD" broadcast sent after a customer is edited. Kind 2: the customer list of
 * ResultsFragment reloads its first page.
 */
public class ReloadReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ReloadReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            ((ResultsFragment) target).loadPage();
        }
    }
}
