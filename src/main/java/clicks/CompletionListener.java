package clicks;

import android.content.Intent;
import android.media.MediaPlayer;

import app.prefs.Prefs;

import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.MPinActivity;
import com.galvavio.finlock.activity.NotificationActivity;
import com.galvavio.finlock.activity.SplashActivity;

/**
 * The splash video ended: not signed in (no LOGIN_TOKEN) or no MPIN set (no M_PIN) goes to
 * LoginActivity, whose own rule offers to set the MPIN; a tapped
 * notification (DATA) opens NotificationActivity; otherwise the MPIN screen.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    public CompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Intent intent;
        if (Prefs.getString("LOGIN_TOKEN").isEmpty() || Prefs.getString("M_PIN").isEmpty()) {
            intent = new Intent(activity, LoginActivity.class);
        } else if (activity.data != null) {
            intent = new Intent(activity, NotificationActivity.class);
            intent.putExtra("DATA", activity.data);
        } else {
            intent = new Intent(activity, MPinActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
