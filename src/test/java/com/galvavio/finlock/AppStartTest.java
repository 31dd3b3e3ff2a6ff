package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (README): launches SplashActivity as the launcher does, lets its clip end, goes
 * on to the screen it leads to, prints what that screen shows and saves target/start.png.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void splashLeadsToLoginWhenNoOneIsSignedIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.videoview);
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        String text = screenText(screen.getWindow().getDecorView());
        File picture = screenshot(screen, "start");
        System.out.println("=== " + screen.getClass().getSimpleName() + " shows:\n" + text + "=== picture: " + picture.getAbsolutePath());
        assertTrue(picture.length() > 0);
    }
}
