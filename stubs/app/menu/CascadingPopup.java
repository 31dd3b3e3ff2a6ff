// Stand-in for AppCompat's CascadingMenuPopup as app.ui3.CallbackBridge reads it (handler, popupInfos).
package app.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupInfo> popupInfos = new ArrayList<>();
}
