/*
 * isAvailable returns true only when the active network is connected or connecting and its
 * capabilities include the validated flag. No active network, missing capabilities or any
 * exception gives false.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.galvavio.finlock.MyApplication;

public abstract class NetworkChecker extends BroadcastReceiver {
    public static boolean isAvailable() {
        boolean hasCapability;
        // The ConnectivityManager comes from MyApplication.instance's context, so that instance
        // must be set before this runs.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.instance.getApplicationContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            try {
                if (activeNetworkInfo.isConnected() || activeNetworkInfo.isConnectedOrConnecting()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    // 16 = NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    if (networkCapabilities != null && networkCapabilities.hasCapability(16)) {
                        hasCapability = true;
                    } else {
                        hasCapability = false;
                    }
                    return hasCapability;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
