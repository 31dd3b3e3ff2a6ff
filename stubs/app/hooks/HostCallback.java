// Stand-in for the AndroidX host lifecycle hook interface app.ui3.CallbackBridge implements.
package app.hooks;

import android.os.Bundle;

public interface HostCallback {
    void onActivityCreated(Bundle savedState);

    void onStart();
}
