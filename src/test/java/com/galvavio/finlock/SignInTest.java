/*
 * Tests the app's entry flow under Robolectric: the splash's routing, login validation and errors,
 * setting a PIN, the permission screen, MPIN unlock and reset, the main shell's first fragment and
 * back handling, and how an expired token and a refused connection end. splashEnd runs
 * SplashActivity with a chosen intent and fires its video's completion listener to capture the
 * activity it starts next, and type sets text on any activity's TextView. Prefs values such as
 * LOGIN_TOKEN, M_PIN, PERMISSION and BASE_URL are written directly to steer each screen into the
 * branch under test.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import app.prefs.Prefs;
import app.ui3.DashboardFragment;
import app.ui3.ProfileEditFragment;

import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.MPinActivity;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.activity.NotificationActivity;
import com.galvavio.finlock.activity.PermissionActivity;
import com.galvavio.finlock.activity.PinActivity;
import com.galvavio.finlock.activity.SplashActivity;
import com.galvavio.finlock.comman.PinEntryEditText;

import dispatch.CrashHandler;

import java.net.ServerSocket;
import java.time.Duration;

import model.NotificationPayload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash branches, sign-in, set PIN, permissions, MPIN unlock, main shell, API errors (logout: DashboardTest). */
public class SignInTest extends AppTestBase {

    /**
     * The three runtime permissions granted together so that every row of the permission screen
     * reads DONE.
     */
    private static final String[] ALL_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS};

    @Test
    public void splashOpensMPinWhenSignedInAndNotificationWithData() throws Exception {
        // The default uncaught exception handler is expected to be the app's CrashHandler once the
        // application exists.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        signIn(SHOP);
        // After signIn and with no extras, the splash goes to MPinActivity.
        assertEquals(MPinActivity.class.getName(), splashEnd(new Intent()).getComponent().getClassName());

        NotificationPayload data = new NotificationPayload();
        data.id = "1";
        // A DATA extra sends the splash to NotificationActivity instead, carrying the same payload
        // through with its id unchanged.
        Intent next = splashEnd(new Intent().putExtra("DATA", data));
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((NotificationPayload) next.getSerializableExtra("DATA")).id);

        // signed in without an MPIN: the login screen, whose own rule offers to set one
        Prefs.put("", "M_PIN");
        // Prefs.put takes the value first and the key second, as in the other put calls in these
        // tests.
        assertEquals(LoginActivity.class.getName(), splashEnd(new Intent()).getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsShowsServerErrorThenRemindsToSetPin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Validation order: an empty phone number is reported first, then an empty PIN; nothing is
        // sent until both are filled.
        tap(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.pleaseenteryouphonenumber), ShadowToast.getTextOfLatestToast());
        type(login, R.id.etMobile, SHOP);
        tap(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.pleaseenteryouPIN), ShadowToast.getTextOfLatestToast());

        // A wrong PIN shows the progress dialog while the request runs, and the server's message
        // is toasted after it closes.
        type(login, R.id.etPin, "9999");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(login.progressDialog2.isShowing());
        await(() -> !login.progressDialog2.isShowing());
        assertEquals("These credentials do not match our records.", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPin, PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        await(() -> Prefs.getString("LOGIN_TOKEN").startsWith("Bearer "));
        assertEquals(4, Prefs.getUser().getUserType().intValue());
        // With no MPIN stored, the login is followed by a reminder dialog whose btn_mPin closes it
        // and opens PinActivity.
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.findViewById(R.id.btn_mPin).performClick();
        assertFalse(reminder.isShowing());
        assertEquals(PinActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithStoredPinOpensMPin() {
        // With an MPIN already stored, a successful login finishes LoginActivity and starts
        // MPinActivity instead of showing the reminder.
        Prefs.put("1111", "M_PIN");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etMobile, RETAILER);
        type(login, R.id.etPin, PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        assertEquals(MPinActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setPinMarksBadEntriesThenStoresPin() {
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        PinEntryEditText main = pin.findViewById(R.id.txt_pin_entry), match = pin.findViewById(R.id.txtPinEntry);
        View submit = pin.findViewById(R.id.submit);
        tap(submit);
        assertEquals("Please Enter Pin number", ShadowToast.getTextOfLatestToast());

        // Two digits are too few: the main field gets an error mark that clears after one second
        // of main-looper time.
        main.setText("12");
        match.setText("12");
        tap(submit);
        assertTrue(main.hasError);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(main.hasError);

        // Four digits each but different values: a toast, and the error mark lands on the confirm
        // field, again cleared after a second.
        main.setText("1234");
        match.setText("4321");
        tap(submit);
        assertEquals("Your Pin number is not match", ShadowToast.getTextOfLatestToast());
        assertTrue(match.hasError);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(match.hasError);

        match.setText("1234");
        tap(submit);
        // A matching PIN is stored under M_PIN; without PERMISSION the next screen is
        // PermissionActivity, while with PERMISSION true it is MainActivity.
        assertEquals("1234", Prefs.getString("M_PIN"));
        assertTrue(pin.isFinishing());
        assertEquals(PermissionActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());

        Prefs.put(true, "PERMISSION");
        PinActivity again = Robolectric.buildActivity(PinActivity.class).setup().get();
        type(again, R.id.txt_pin_entry, "5678");
        type(again, R.id.txtPinEntry, "5678");
        tap(again.findViewById(R.id.submit));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionScreenAsksEachPermissionAndGoesOnWhenAllGiven() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Closing before anything is granted is refused with the camera toast, the first
        // permission in line.
        tap(screen.findViewById(R.id.img_close));
        assertEquals("Please allow camera permission", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.txt_camera));
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        tap(screen.findViewById(R.id.txt_storage));
        // The storage row is expected to request four permissions in one call.
        assertEquals(4, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);

        // With a rationale flagged for POST_NOTIFICATIONS, the row shows a dialog first, and only
        // its positive button requests the permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        tap(screen.findViewById(R.id.txt_notification));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rationale.isShowing());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // After granting all three and rebuilding the screen, every row reads DONE, and closing
        // stores PERMISSION true and opens MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL_PERMISSIONS);
        screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals("DONE", ((TextView) screen.findViewById(R.id.txt_camera)).getText().toString());
        assertEquals("DONE", ((TextView) screen.findViewById(R.id.txt_storage)).getText().toString());
        assertEquals("DONE", ((TextView) screen.findViewById(R.id.txt_notification)).getText().toString());
        tap(screen.findViewById(R.id.txt_notification));
        tap(screen.findViewById(R.id.img_close));
        assertTrue(Prefs.store().getBoolean("PERMISSION", false));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mpinUnlocksWithStoredPinRefusesOthersAndForgotSignsOut() throws Exception {
        signIn(SHOP);
        MPinActivity mpin = Robolectric.buildActivity(MPinActivity.class).setup().get();
        PinEntryEditText field = mpin.findViewById(R.id.txt_text);
        // The MPIN is checked as soon as the text is set: a wrong one toasts, clears the field and
        // starts nothing, while the 1111 used after signIn opens MainActivity.
        field.setText("1212");
        assertEquals("Invalid MPIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
        assertNull(shadowOf(mpin).getNextStartedActivity());
        field.setText("1111");
        assertEquals(MainActivity.class.getName(), shadowOf(mpin).getNextStartedActivity().getComponent().getClassName());

        MPinActivity forgot = Robolectric.buildActivity(MPinActivity.class).setup().get();
        // Confirming the forgot dialog clears LOGIN_TOKEN and M_PIN and returns to LoginActivity.
        tap(forgot.findViewById(R.id.img_forget));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", Prefs.getString("LOGIN_TOKEN"));
        assertEquals("", Prefs.getString("M_PIN"));
        assertEquals(LoginActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShellOpensDashboardWithProfileIconAndBackGoesToFragment() throws Exception {
        signIn(SHOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> current(main) instanceof DashboardFragment);
        assertEquals(main.getString(R.string.app_name), main.toolbar.getTitle().toString());
        assertEquals(R.drawable.user_profile_icon, shadowOf(main.toolbar.getNavigationIcon()).getCreatedFromResId());

        // The first back press only toasts; a second one finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainShellOpensProfileFormWithBackArrowForEmptyProfile() throws Exception {
        // This account's profile is empty, so the shell opens the profile form first and shows a
        // back arrow instead of the profile icon.
        signIn("9000000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> current(main) instanceof ProfileEditFragment);
        assertEquals(R.drawable.back_icon, shadowOf(main.toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void unauthorizedCallSignsOutAndRefusedConnectionClosesSpinner() throws Exception {
        signIn(SHOP);
        // An invalid bearer token makes the shell's first API call unauthorized; the app is
        // expected to clear M_PIN, finish and start LoginActivity.
        Prefs.put("Bearer expired", "LOGIN_TOKEN");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(main::isFinishing);
        assertEquals("", Prefs.getString("M_PIN"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int closedPort;
        // Binding port 0 and closing the socket yields a port with nothing listening, so the login
        // request gets a refused connection, reported as no internet connection once the spinner
        // closes.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Prefs.put("http://127.0.0.1:" + closedPort + "/", "BASE_URL");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etMobile, SHOP);
        type(login, R.id.etPin, PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        await(() -> !login.progressDialog2.isShowing());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The given intent, extras included, goes straight to the splash; onCompletion(null) runs the
     * listener the splash set, so the returned intent is whatever it starts after the video.
     */
    private static Intent splashEnd(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        VideoView video = splash.findViewById(R.id.videoview);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Casting to TextView lets the same helper fill plain text fields and the PIN entry fields
     * alike.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
