/*
 * Tests the push-notification path under Robolectric: the messaging service stores a new FCM token
 * that the server then holds after login, a data message becomes a posted notification whose tap
 * intent carries a NotificationPayload to SplashActivity, and that intent leads on to
 * NotificationActivity. The push helper drives the service directly and reads back the
 * notification posted with id 1 from the shadow NotificationManager, while message builds the data
 * bundle that push consumes. The last test follows one tapped notification from the splash through
 * the list screen's loading, refresh and close, relying on the base class for the local server,
 * sign-in and the await and pull helpers.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.prefs.Prefs;

import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.NotificationActivity;
import com.galvavio.finlock.activity.SplashActivity;
import com.galvavio.finlock.services.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;


import java.util.concurrent.TimeUnit;

import model.NotificationPayload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The FCM token, push messages and the notification screen. */
public class NotificationsTest extends AppTestBase {

    /** Hands the app's messaging service a data message, as Firebase would, and returns the notification posted. */
    private static Notification push(Bundle data) {
        // A fresh service is built and created on each push so onCreate has run before the message
        // arrives; onMessageReceived is then called directly rather than through Firebase
        // delivery.
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification posted under id 1 is read, so the tests expect the service to post
        // with that id; a notification under any other id would make this return null and the
        // assertNotNull below fail.
        return shadowOf(manager).getNotification(1);
    }

    /**
     * Builds the data-only keys the service reads: title, body, notification (the id that
     * reappears as the payload id, as the 801 test checks) and an optional image URL; a null image
     * leaves the key out rather than storing null.
     */
    private static Bundle message(String id, String image) {
        Bundle data = new Bundle();
        data.putString("title", "EMI reminder");
        data.putString("body", "Collect EMIs due this week.");
        data.putString("notification", id);
        if (image != null)
            data.putString("image", image);
        return data;
    }

    @Test
    public void newTokenIsStoredAndSentWithTheLogin() throws Exception {
        // onNewToken is expected to persist the token under FCM_TOKEN before any login has
        // happened.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", Prefs.getString("FCM_TOKEN"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(SHOP);
        ((EditText) login.findViewById(R.id.etPin)).setText(PASSWORD);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the button drops taps in the first second of uptime
        login.findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously; waiting for a non-empty LOGIN_TOKEN makes sure the login
        // request, and the token it sends, reached the server before the direct call below reads
        // it back.
        await(() -> !Prefs.getString("LOGIN_TOKEN").isEmpty());

        // a login without a token leaves the stored one, and the answer shows what the server holds
        String user = ApiClient.getInstance().getService().login(SHOP, PASSWORD, null).execute().body().string();
        // Passing user as the assertion message prints the whole response body when the stored
        // token is not found in it.
        assertTrue(user, user.contains("\"notificationToken\":\"fcm-token-1\""));
    }

    @Test
    public void pushMessageShowsNotificationThatOpensSplashWithPayload() throws Exception {
        // The image URL points at the test server's own port so the banner can be fetched locally;
        // the check below accepts either the big-picture extra or its icon form.
        Notification shown = push(message("801", "http://127.0.0.1:" + server.port() + "/uploads/banner.png"));

        assertNotNull(shown);
        assertEquals("finlock_default", shown.getChannelId());
        assertEquals("EMI reminder", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Collect EMIs due this week.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shown.extras.containsKey(Notification.EXTRA_PICTURE) || shown.extras.containsKey(Notification.EXTRA_PICTURE_ICON));
        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so the
        // target and the DATA extra can be checked without firing it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        NotificationPayload payload = (NotificationPayload) tap.getSerializableExtra("DATA");
        assertEquals("801", payload.getId());
    }

    @Test
    public void notificationScreenListsTheTappedNotificationAndRefreshes() throws Exception {
        signIn(SHOP);
        // No image this time, so the notification is plain text, yet the payload id 802 still
        // travels in the tap intent.
        Notification shown = push(message("802", null));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // Completing the splash video by hand triggers the splash's routing; with a signed-in user
        // and a DATA extra it is expected to start NotificationActivity.
        shadowOf((VideoView) splash.findViewById(R.id.videoview)).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class, next).setup();
        NotificationActivity screen = controller.get();
        // The loading dialog must be visible right after setup, before the list request returns,
        // and hidden once rows are shown.
        assertTrue(screen.loadingDialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Notification", screen.toolbar.getTitle().toString());
        await(() -> screen.recyclerView.getAdapter() != null);
        // measure and layout give the RecyclerView a 480x800 size so it binds rows; without them
        // it has no child views for screenText to read.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 480, 800);
        String text = screenText(screen.recyclerView);
        // The expected text begins with the pushed notification and then a welcome entry, so the
        // order of the list is part of the check.
        assertTrue(text, text.startsWith("EMI reminder\nCollect EMIs due this week.\nWelcome to Finlock\n"));
        assertFalse(screen.loadingDialog.isShowing());
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());
        // The first adapter is kept so the refresh can be detected by reference change, since the
        // screen sets a new adapter rather than updating the old one.
        RecyclerView.Adapter first = screen.recyclerView.getAdapter();

        // Refreshing is switched on before the pull so the test can see the screen switch it off
        // again once the new list arrives.
        screen.swipeRefreshLayout.setRefreshing(true);
        pull(screen.swipeRefreshLayout);
        assertTrue(screen.swipeRefreshLayout.isRefreshing());
        await(() -> screen.recyclerView.getAdapter() != first);
        assertFalse(screen.swipeRefreshLayout.isRefreshing());

        // The toolbar's navigation button is found as its ImageButton child; clicking it is
        // expected to finish the activity.
        for (int i = 0; i < screen.toolbar.getChildCount(); i++)
            if (screen.toolbar.getChildAt(i) instanceof ImageButton)
                screen.toolbar.getChildAt(i).performClick();
        assertTrue(screen.isFinishing());
    }
}
