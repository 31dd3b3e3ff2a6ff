package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.model.LoginResponse;
import app.prefs.Prefs;
import app.ui3.DashboardFragment;
import app.ui3.ProductTabFragment;

import com.bumptech.glide.Glide;
import com.galvavio.finlock.activity.MainActivity;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Starts the stand-in server on a free port and points the app's BASE_URL setting at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    public static final String DISTRIBUTOR = "9000000002", RETAILER = "9000000003", SHOP = "9000000004";
    public static final String PASSWORD = "1234";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        MyApplication.instance = (MyApplication) RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        Prefs.put("http://127.0.0.1:" + server.port() + "/", "BASE_URL");
    }

    /** Glide outlives the test: a load whose answer the looper's reset dropped would hold back a later load of
     *  the same address (a later server may get the same port), so each test starts with a new Glide. */
    @After
    public void stopServer() {
        server.stop();
        Glide.tearDown();
    }

    /** FileProvider keeps the first test's files folder in a static cache; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Like await, but lets the main looper's clock run on too, so delayed posts (the 200 ms fragment swap) fall due. */
    protected static void settle(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps a view as a user would, past the 1 s in which ThrottledClickListener drops taps. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
    }

    /** The screen MainActivity shows. */
    protected static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Signs in, starts MainActivity as the app does and waits until the dashboard shows its data. */
    protected static MainActivity openDashboard(String mobile) throws Exception {
        signIn(mobile);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dashboardShown(activity);
        return activity;
    }

    /** Waits until the dashboard is the screen and shows its data (its home layout). */
    protected static void dashboardShown(MainActivity activity) {
        settle(() -> current(activity) instanceof DashboardFragment && current(activity).getView() != null
                && current(activity).getView().findViewById(R.id.homeLayout).getVisibility() == View.VISIBLE);
    }

    /** From the dashboard, clicks a tile and waits for its screen. */
    protected static <T extends Fragment> T open(MainActivity activity, int tile, Class<T> screen) {
        tap(current(activity).getView().findViewById(tile));
        settle(() -> screen.isInstance(current(activity)) && current(activity).getView() != null);
        return screen.cast(current(activity));
    }

    /** Opens the customer tabs as DashboardFragment.showStatusFragment does (STATUS 0 = all). */
    protected static ProductTabFragment openTabs(MainActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", 0);
        ProductTabFragment tabs = new ProductTabFragment();
        tabs.setArguments(bundle);
        activity.showFragmentDelayed(tabs);
        settle(() -> current(activity) instanceof ProductTabFragment && ((ProductTabFragment) current(activity)).viewPager != null);
        return (ProductTabFragment) current(activity);
    }

    /** What a pull on the SwipeRefreshLayout calls: the listener the screen registered on it. */
    protected static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Pulls the list with the server gone: the error is told and the spinner stops. */
    protected void pullFails(SwipeRefreshLayout swipe) throws Exception {
        server.stop();
        swipe.setRefreshing(true);
        pull(swipe);
        settle(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
        server = StubServer.start(0); // for stopServer
    }

    /** Measures the view 480 px wide and height high and lays it out, so that a list makes its rows. */
    protected static <T extends View> T layOut(T view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
        return view;
    }

    /** Signs in through api/login and stores what the login screen stores, with a PIN and permissions given. */
    protected static void signIn(String mobile) throws Exception {
        String body = ApiClient.getInstance().getService().login(mobile, PASSWORD, "").execute().body().string();
        LoginResponse login = new Gson().fromJson(body, LoginResponse.class);
        Prefs.put("Bearer " + login.getToken(), "LOGIN_TOKEN");
        Prefs.saveUser(login.getUser());
        Prefs.put("1111", "M_PIN");
        Prefs.put(true, "PERMISSION");
    }

    /** The texts of the shown TextViews (buttons and fields included), one a line. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0)
                out.append(text).append('\n');
            else if (hint != null && hint.length() > 0)
                out.append('[').append(hint).append("]\n");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(screenText(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Draws the activity's window into target/NAME.png. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View view = layOut(activity.getWindow().getDecorView(), 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps an image slot, answers its chooser with "gallery" and hands back what the gallery gave. */
    protected static void galleryPick(Activity activity, View slot, Intent answer) {
        tap(slot);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the image chooser with "camera", writes a small picture where the camera would, returns OK. */
    protected static File takePhoto(Activity activity) throws Exception {
        Bitmap picture = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        return takePhoto(activity, jpeg.toByteArray());
    }

    /** Like takePhoto, with the camera writing these bytes. */
    protected static File takePhoto(Activity activity, byte[] written) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        assertEquals(2, items.getAdapter().getCount());
        shadowOf(items).performItemClick(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(activity.getFilesDir(), output.getPath().replaceFirst("^/files/", ""));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(written);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }
}
