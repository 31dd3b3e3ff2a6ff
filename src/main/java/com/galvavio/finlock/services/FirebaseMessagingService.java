/*
 * Turns Firebase data messages into system notifications. onMessageReceived wraps the data map in
 * a JSONObject. parseNotification copies the title, body, image and id into a NotificationPayload.
 * showNotification then downloads the optional image and posts a notification whose tap opens
 * SplashActivity with the payload. Parse and download failures are printed or logged, so the
 * message is either not shown or shown without a picture.
 */
package com.galvavio.finlock.services;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import b3.CrashReporter;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

import app.prefs.Prefs;

import model.NotificationPayload;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    /**
     * Shared by every message this service handles; showNotification sets it and reads it back
     * within the same call.
     */
    public Bitmap picture = null;

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    /**
     * Messages with an empty data map are ignored. Errors in the inner try are only logged. The
     * outer catch prints anything thrown outside it and reports it to CrashReporter.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage.getData().size() > 0) {
                try {
                    Log.d("NotificationPayload: ", remoteMessage.getData().toString());
                    // The keys parseNotification reads must sit at the top level of the data map,
                    // because each entry becomes one string-valued JSON field.
                    JSONObject json = new JSONObject(remoteMessage.getData());
                    parseNotification(json);
                } catch (Exception e) {
                    Log.d("NotificationException: ", e.getMessage());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * This method is called when device receives a new token from firebase
     * @param token the device token
     */
    @Override
    public final void onNewToken(String token) {
        // save the generated token
        Prefs.put(token, "FCM_TOKEN");
    }

    public final void parseNotification(JSONObject json) {
        try {
            // Payload meta
            NotificationPayload notificationPayload = new NotificationPayload();
            // getString throws if a key is missing, so a payload without title, body or
            // notification shows nothing (the image is optional). The exception is only printed.
            notificationPayload.setTitle(json.getString("title"));
            notificationPayload.setBody(json.getString("body"));
            // optString gives a default instead of throwing when image is absent. A URL that
            // cannot be built or opened is later caught as an IOException, and the notification is
            // sent without a picture.
            notificationPayload.setImage(json.optString("image"));

            // Payload content
            notificationPayload.setId(json.getString("notification"));

            showNotification(notificationPayload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotification(NotificationPayload notificationPayload) {
        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = getApplicationContext().getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Masking keeps the low 28 bits of the clock, so the value is never negative; for example,
        // 0x12345678 becomes 0x2345678. As the request code, it keeps pending intents from
        // different moments distinct, so each one keeps its own payload extras.
        int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", notificationPayload);
        notificationIntent.putExtras(bundle);
        // Set intent flags
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE; immutable stops the extras
        // from being altered when the intent is fired.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE);


        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getApplicationContext().getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(defaultSoundUri, audioAttributes);
            // Once a channel ID exists, the system keeps its original sound and importance, so
            // changes here don't reach devices that already have it.
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Building and posting happen only inside this check, so devices below Android 8.0 get no
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each message starts without a picture, so one whose download fails shows none.
            picture = null;
            try {
                URL url = new URL(notificationPayload.getImage());
                // The download blocks the calling thread, and the stream is closed even if
                // decoding fails. decodeStream returns null for undecodable data, leaving picture
                // null.
                try (InputStream stream = url.openStream()) {
                    picture = BitmapFactory.decodeStream(stream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    NOTIFICATION_CHANNEL_ID);

            builder.setAutoCancel(true);

            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(Notification.PRIORITY_HIGH);

            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_notification_logo);

            builder.setLargeIcon(icon);
            builder.setContentTitle(notificationPayload.getTitle());
            builder.setContentText(notificationPayload.getBody());
            builder.setContentIntent(contentIntent);

            builder.setSound(defaultSoundUri);

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(picture);

            builder.setStyle(bigPictureStyle);

            builder.setColor(0xFF0000FF);
            builder.setAutoCancel(true);

            builder.setSmallIcon(R.mipmap.ic_notification_logo);
            // This call replaces the blue set above, so purple_700 is the color used.
            int notificationColor = getResources().getColor(R.color.purple_700);
            builder.setColor(notificationColor);
            // Because the ID is always 1, each new notification replaces the one still showing
            // instead of stacking beside it.
            mNotificationManager.notify(1, builder.build());

        }
    }

}
