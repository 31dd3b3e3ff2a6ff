/*
 * Shows the splash screen and keeps any NotificationPayload passed in the "DATA" extra. On every
 * resume it plays a bundled raw video in a VideoView, and what happens when playback finishes is
 * left to a CompletionListener.
 */
package com.galvavio.finlock.activity;

import app.clicks.BaseActivity;
import clicks.CompletionListener;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.galvavio.finlock.R;

import model.NotificationPayload;

public class SplashActivity extends BaseActivity {

    public static final int initialValue = 0;

    /**
     * Stays null when the activity is started without extras.
     */
    public NotificationPayload data;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (getIntent().getExtras() != null)
            data = (NotificationPayload) getIntent().getExtras().getSerializable("DATA");

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Playback restarts each time the activity resumes. Any failure is only logged, so the
        // screen stays up without the video.
        try {
            VideoView videoview = findViewById(R.id.videoview);
            // The android.resource URI points at R.raw.loading_data inside this app's own package.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.loading_data);
            videoview.setVideoURI(uri);
            videoview.setOnCompletionListener(new CompletionListener(this));
            // Puts the video surface above the window so the video is drawn over the rest of the
            // layout.
            videoview.setZOrderOnTop(true);
            videoview.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
