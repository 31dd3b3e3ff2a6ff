package app.clicks;

import android.content.DialogInterface;

import app.prefs.Prefs;
import app.ui2.ImagePicker;

import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.MPinActivity;
import com.galvavio.finlock.activity.PermissionActivity;

/**
 * A dialog button or item, by kind. 0 (ClickHandler of MPinActivity): "forgot MPIN" confirmed,
 * all stored data is cleared and the login screen opens. 1 (PermissionActivity): the
 * notification rationale's Okay asks for the permission. 2 (ImagePicker): camera or gallery.
 */
public class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ChoiceClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MPinActivity activity = (MPinActivity) ((ClickHandler) target).target;
                dialog.dismiss();
                Prefs.store().edit().clear().commit();
                activity.openActivity(activity, LoginActivity.class);
                activity.finish();
                break;
            }
            case 1:
                dialog.dismiss();
                ((PermissionActivity) target).permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                break;
            case 2:
                ((ImagePicker) target).onChoice(which);
                break;
            default:
                break;
        }
    }
}
