/*
 * Tests the profile and settings screens reached from MainActivity's dashboard: the profile form
 * with its QR support contacts, signature and photo, image picking through a media store provider,
 * the photo screen, password change, help list, terms page and sending a notification.
 * MediaProvider is registered under MediaStore's authority by galleryPicture and keeps a static
 * Uri-to-File map, so a test first clears it and later looks up the copy the app inserted by its
 * predictable id. launch, type, backTo and clickToolbarIcon wait on or act on the fragment shown
 * in MainActivity through the base class's settle and current.
 */
package com.galvavio.finlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.prefs.Prefs;
import app.ui2.SignatureView;
import app.ui3.DashboardFragment;
import app.ui3.ItemListFragment2;
import app.ui3.NotificationFragment;
import app.ui3.PhotoFragment;
import app.ui3.PreferencesFragment;
import app.ui3.ProfileEditFragment;
import app.ui3.WebFragment;

import com.galvavio.finlock.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile form, image picking, profile photo, password, help, web pages and sending a notification. */
public class ProfileTest extends AppTestBase {

    /**
     * Builds a fresh MainActivity and waits until its current fragment is of the given class and
     * has a view, so callers can look up views at once.
     */
    static MainActivity launch(Class<? extends Fragment> first) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> first.isInstance(current(activity)) && current(activity).getView() != null);
        return activity;
    }

    /**
     * Form fields are TextInputLayouts, so the text goes into their inner EditText rather than the
     * layout itself.
     */
    static void type(Fragment fragment, int layout, String text) {
        ((TextInputLayout) fragment.getView().findViewById(layout)).getEditText().setText(text);
    }

    /**
     * Only waits for the given fragment to become current; the caller must already have triggered
     * the navigation.
     */
    static void backTo(MainActivity activity, Class<? extends Fragment> screen) {
        settle(() -> screen.isInstance(current(activity)));
    }

    /** Clicks the toolbar's navigation icon (profile picture on the dashboard, back arrow elsewhere). */
    static void clickToolbarIcon(MainActivity activity) {
        // The first ImageButton child of the toolbar is taken as the navigation icon; the loop
        // returns after one tap, so fail is reached only when there is none.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++)
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                tap(activity.toolbar.getChildAt(i));
                return;
            }
        fail("no navigation icon");
    }

    /** Stands in for the phone's media store: each Uri is a file, its "_data" column is the file's path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test and every provider instance share one map; insert derives ids and
         * file names from its size, so leftover entries from another test would shift them, which
         * is why galleryPicture clears it.
         */
        static final Map<Uri, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // like a database cursor, it can no longer be read once closed
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"}) {
                @Override
                public String getString(int column) {
                    // Reading a closed cursor throws, so app code that reads the path after
                    // closing fails in the test.
                    if (isClosed()) throw new IllegalStateException("cursor closed");
                    return super.getString(column);
                }
            };
            // Each query returns a single row holding the mapped file's absolute path, whatever
            // projection or selection is asked for.
            cursor.addRow(new Object[]{files.get(uri).getAbsolutePath()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is computed from the size before the put: with only the picked picture (id
            // 99) in the map, the first insert gets id 2 and file media1.jpg, which is the copy
            // the gallery test looks up.
            Uri added = ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(added, new File(getContext().getCacheDir(), "media" + files.size() + ".jpg"));
            return added;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the mapped file in the mode the caller asked for, so the app can read or write
            // it through the content Uri; only Uris present in the map are served.
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are reported as one row changed without storing anything, and delete reports
            // no rows.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports JPEG regardless of its content.
            return "image/jpeg";
        }
    }

    /** Reads the text of the QR code in the latest dialog. */
    static String qrOfLatestDialog() throws Exception {
        // Breadth-first walk over the latest dialog's view tree that stops at the first ImageView
        // holding a BitmapDrawable; the loop has no other exit, so it relies on the dialog
        // containing such an image.
        Bitmap qr = null;
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (qr == null) {
            View view = views.remove();
            if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)
                qr = ((android.graphics.drawable.BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
                views.add(((ViewGroup) view).getChildAt(i));
        }
        // The bitmap's ARGB pixels are copied out row by row for ZXing's RGBLuminanceSource,
        // binarized, and decoded by QRCodeReader into the encoded text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void profileFormShowsSupportContactsAsQrCodes() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        ProfileEditFragment form = open(activity, R.id.btnContact, ProfileEditFragment.class);
        // Tapping each contact field is expected to open a dialog whose QR code encodes that
        // contact, the email first and then the mobile number.
        tap(form.getView().findViewById(R.id.text_email));
        assertEquals("support@example.com", qrOfLatestDialog());
        tap(form.getView().findViewById(R.id.text_mobile));
        assertEquals("9000000100", qrOfLatestDialog());
    }

    /** Starts the media store stand-in with one 2048x1536 picture in it, written to picked, and returns its Uri. */
    static Uri galleryPicture(File picked) throws Exception {
        // Clearing first makes the picked entry the only one, so insert's numbering starts at id
        // 2.
        MediaProvider.files.clear();
        // Registering under MediaStore.AUTHORITY routes the app's content resolver calls for media
        // Uris to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A 2048x1536 picture is 4:3 and larger than the 512 px target, so scaling is visible: 512
        // wide gives 1536 * 512 / 2048 = 384 high.
        Bitmap picture = Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Id 99 keeps the picked entry apart from the ids the app's inserts receive, which start
        // at 2.
        Uri pickedUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 99);
        MediaProvider.files.put(pickedUri, picked);
        return pickedUri;
    }

    @Test
    public void galleryPickIsCompressedAndCopiedIntoTheMediaStore() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        ProfileEditFragment form = open(activity, R.id.btnContact, ProfileEditFragment.class);
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Uri pickedUri = galleryPicture(picked);

        galleryPick(activity, form.getView().findViewById(R.id.btnCamera), new Intent().setData(pickedUri));

        // The picked file itself is expected to be rewritten at 512 px wide, while the copy in the
        // media store holds the result the form uses.
        assertEquals(512, android.graphics.BitmapFactory.decodeFile(picked.getPath()).getWidth());
        // Id 2 is the first insert's id per MediaProvider.insert; the form's userEmail field is
        // expected to hold that copy's path.
        File copy = MediaProvider.files.get(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2));
        assertEquals(copy.getAbsolutePath(), form.userEmail);
        assertEquals(384, android.graphics.BitmapFactory.decodeFile(form.userEmail).getHeight());
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.txt_userimg).getVisibility());
    }

    @Test
    public void profileFormSavesSignatureAndPhotoAndRestartsTheApp() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        ProfileEditFragment form = open(activity, R.id.btnContact, ProfileEditFragment.class);
        assertEquals("City Phone Shop", ((TextInputLayout) form.getView().findViewById(R.id.etFirstName)).getEditText().getText().toString());

        // btnEdit opens the signature dialog; its SignatureView is given a 300x150 layout so
        // saving yields a non-empty file whose path is expected in userName.
        tap(form.getView().findViewById(R.id.btnEdit));
        Dialog signature = ShadowDialog.getLatestDialog();
        View pad = ((ViewGroup) signature.findViewById(R.id.customerSignContainer)).getChildAt(0);
        assertTrue(pad instanceof SignatureView);
        pad.layout(0, 0, 300, 150);
        signature.findViewById(R.id.btnYes).performClick();
        assertTrue(new File(form.userName).length() > 0);

        tap(form.getView().findViewById(R.id.btnCamera));
        File photo = takePhoto(activity);
        assertEquals(photo.getAbsolutePath(), form.userEmail);
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.txt_userimg).getVisibility());

        // Parallel arrays: fields[i] receives typed[i], and the same pairs are compared after the
        // app restarts.
        int[] fields = {R.id.etFirstName, R.id.et_address, R.id.etPhoneNumber, R.id.etEmail, R.id.et_city};
        String[] typed = {"City Phones", "9 Station Road", "9000000099", "shop@example.com", "Ajmer"};
        for (int i = 0; i < fields.length; i++)
            type(form, fields[i], typed[i]);
        tap(form.getView().findViewById(R.id.btnUpdateProfile));
        // Saving is expected to toast, start MainActivity again, finish this one and delete the
        // photo file taken above.
        settle(() -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(photo.exists());
        // the form opened again shows every typed value
        ProfileEditFragment again = open(launch(DashboardFragment.class), R.id.btnContact, ProfileEditFragment.class);
        for (int i = 0; i < fields.length; i++)
            assertEquals(typed[i], ((TextInputLayout) again.getView().findViewById(fields[i])).getEditText().getText().toString());
    }

    @Test
    public void firstProfileCannotBeLeftBeforeTheSignature() throws Exception {
        signIn("9000000005");
        // The server's user record for this mobile is edited in place to status 4 with an empty
        // frontPhoto before the form is opened.
        for (JsonElement e : server.db().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("mobile").getAsString().equals("9000000005")) {
                user.addProperty("status", 4);
                user.addProperty("frontPhoto", "");
            }
        }
        MainActivity activity = launch(ProfileEditFragment.class);
        // popFragment is called directly instead of pressing back; after 500 ms of main-looper
        // time, the toast and the still-current form show leaving was refused.
        activity.popFragment();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Please upload signature first", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof ProfileEditFragment);
    }

    @Test
    public void cameraAnswerWithoutAPictureLeavesTheFileAsItIs() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        ProfileEditFragment form = open(activity, R.id.btnContact, ProfileEditFragment.class);
        tap(form.getView().findViewById(R.id.btnCamera));
        // The camera result is 13 bytes of text; since they do not decode as an image, the file
        // must keep exactly those bytes while its path is still recorded.
        File file = takePhoto(activity, "not a picture".getBytes());
        assertEquals(file.getAbsolutePath(), form.userEmail);
        assertEquals(13, file.length());
    }

    @Test
    public void cancelledPickClearsTheImage() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        ProfileEditFragment form = open(activity, R.id.btnContact, ProfileEditFragment.class);
        tap(form.getView().findViewById(R.id.btnCamera));
        takePhoto(activity);
        assertTrue(new File(form.userEmail).exists());
        // the picture was scaled to 512 px wide and compressed into the same file
        assertEquals(512, android.graphics.BitmapFactory.decodeFile(form.userEmail).getWidth());

        tap(form.getView().findViewById(R.id.btnCamera));
        // Item 0 of the chooser dialog is picked, then the started activity is answered with
        // RESULT_CANCELED and no data; idling lets that result be handled before userEmail is
        // checked as empty.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", form.userEmail);
    }

    @Test
    public void toolbarIconOpensPhotoScreenWhichUploadsTheCroppedPhoto() throws Exception {
        signIn(SHOP);
        // a stored photo that cannot be loaded leaves the profile icon in the toolbar
        app.model.Profile stored = new app.model.Profile();
        stored.photoUrl = "http://127.0.0.1:" + server.port() + "/uploads/none.png";
        Prefs.saveProfile(stored);
        MainActivity activity = launch(DashboardFragment.class);
        settle(() -> activity.toolbar.getNavigationIcon() != null);
        // The navigation icon is expected to be the default profile drawable, checked by the
        // resource it was created from.
        assertEquals(R.drawable.user_profile_icon, shadowOf(activity.toolbar.getNavigationIcon()).getCreatedFromResId());
        // The toolbar icon is clicked only once the dashboard's homeLayout is visible.
        settle(() -> current(activity).getView().findViewById(R.id.homeLayout).getVisibility() == View.VISIBLE);
        clickToolbarIcon(activity);
        settle(() -> current(activity) instanceof PhotoFragment && current(activity).getView() != null);
        PhotoFragment photo = (PhotoFragment) current(activity);
        assertEquals("Replace Picture", ((android.widget.TextView) photo.getView().findViewById(R.id.btn_save)).getText().toString());

        // Replacing the picture runs the camera, then a preview dialog with a CropImageView whose
        // btnCrop is expected to upload, return to the dashboard and save a photo URL under
        // /uploads/.
        tap(photo.getView().findViewById(R.id.btn_save));
        takePhoto(activity);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.findViewById(R.id.imageView) instanceof com.galvavio.finlock.crop.CropImageView);
        tap(preview.findViewById(R.id.btnCrop));
        backTo(activity, DashboardFragment.class);
        assertTrue(Prefs.getSavedProfile().getPhotoUrl().contains("/uploads/"));
    }

    @Test
    public void changePasswordChecksFieldsThenChangesIt() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        PreferencesFragment prefs = open(activity, R.id.btnPreference, PreferencesFragment.class);
        tap(prefs.getView().findViewById(R.id.btnChangePin));
        // Each check costs one tap: an empty old PIN is reported first, then new and confirm
        // values that differ (5679 against 5678).
        assertEquals(prefs.getString(R.string.oldPinRequired), ShadowToast.getTextOfLatestToast());
        type(prefs, R.id.etoldPassword, PASSWORD);
        type(prefs, R.id.etconfirmPassword, "5678");
        type(prefs, R.id.etPassword, "5679");
        tap(prefs.getView().findViewById(R.id.btnChangePin));
        assertEquals(prefs.getString(R.string.passwordIncorrectConfirm), ShadowToast.getTextOfLatestToast());

        type(prefs, R.id.etPassword, "5678");
        // showPin is expected to set the fragment's checked flag; only the flag is asserted.
        prefs.getView().findViewById(R.id.showPin).performClick();
        assertTrue(prefs.checked);
        tap(prefs.getView().findViewById(R.id.btnChangePin));
        settle(() -> "Password changed successfully!".equals(ShadowToast.getTextOfLatestToast()));
        backTo(activity, DashboardFragment.class);
        // Logging in directly with 5678 shows the server now holds the new password, not just that
        // the screen reported success.
        assertTrue(app.api.ApiClient.getInstance().getService().login(SHOP, "5678", "").execute().isSuccessful());
    }

    @Test
    public void helpListsTheEntries() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        ItemListFragment2 help = open(activity, R.id.btnReport, ItemListFragment2.class);
        settle(() -> help.recyclerView.getAdapter() != null);
        // The help list starts with three server entries; layOut gives it 800 px of height so the
        // entry texts are bound for screenText.
        assertEquals(3, help.recyclerView.getAdapter().getItemCount());
        assertTrue(screenText(layOut(help.recyclerView, 800)).contains("How to lock a device"));

        // pull to refresh: the screen's own listener loads the list again and replaces the adapter
        JsonObject added = new JsonObject();
        // Adding an entry to server.db changes what the next help request returns, so reaching a
        // count of 4 proves the list was fetched again.
        added.addProperty("title", "Transfer keys");
        server.db().getAsJsonArray("help").add(added);
        help.swipeRefresh.setRefreshing(true);
        pull(help.swipeRefresh);
        settle(() -> help.recyclerView.getAdapter().getItemCount() == 4);
        assertFalse(help.swipeRefresh.isRefreshing());

        pullFails(help.swipeRefresh);
    }

    @Test
    public void termsPageShowsLoadingUntilFinishedThenGoesBack() throws Exception {
        MainActivity activity = openDashboard(SHOP);
        WebFragment web = open(activity, R.id.btnTermAndCondition, WebFragment.class);
        WebView view = web.getView().findViewById(R.id.webview);
        // The page loads a fixed terms URL, and the loading icon stays visible until
        // onPageFinished is invoked by hand through the shadow's WebViewClient.
        assertEquals("https://vendor.example/terms-condition.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.loadingIcon.getVisibility());
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, web.loadingIcon.getVisibility());
        clickToolbarIcon(activity);
        backTo(activity, DashboardFragment.class);
    }

    @Test
    public void sendNotificationChecksFieldsAndSendsWithImage() throws Exception {
        MainActivity activity = openDashboard(DISTRIBUTOR);
        NotificationFragment send = open(activity, R.id.btnNotification, NotificationFragment.class);
        // Sending checks the title first and then the message, each with its own toast, before
        // anything is sent.
        tap(send.getView().findViewById(R.id.btnSendNotification));
        assertEquals(send.getString(R.string.titlerequired), ShadowToast.getTextOfLatestToast());
        type(send, R.id.etTitle, "Offer");
        tap(send.getView().findViewById(R.id.btnSendNotification));
        assertEquals(send.getString(R.string.messagerequired), ShadowToast.getTextOfLatestToast());

        // The attachment comes from the camera flow; imgAttachment turns visible once a photo is
        // taken, and the send then succeeds and returns to the dashboard.
        tap(send.getView().findViewById(R.id.imageSelector));
        takePhoto(activity);
        assertEquals(View.VISIBLE, send.getView().findViewById(R.id.imgAttachment).getVisibility());
        type(send, R.id.description, "New phones in stock");
        tap(send.getView().findViewById(R.id.btnSendNotification));
        settle(() -> "Notification sent successfully!".equals(ShadowToast.getTextOfLatestToast()));
        backTo(activity, DashboardFragment.class);
    }
}
