/*
 * Lets the user fill one of four image slots (doc, front, back, or the camera slot for any other
 * type) from the camera or the gallery. The image is shrunk to a 512 px wide JPEG, and its path
 * and bitmap go to an ImagePickListener. pickImage records the slot's path and file, sets its
 * pending flag and shows a two-item chooser. onChoice then launches the camera through
 * pickLauncher or the gallery through docLauncher, so both launchers must be assigned first.
 * onCameraResult and onGalleryResult serve every slot whose pending flag is still set.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.clicks.ChoiceClickListener;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import compat.CompatHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImagePicker {
    public final MainActivity activity;
    public final CompatHelper compatHelper;
    /**
     * The doc slot's target File. pickImage sets it from the given path, and onChoice replaces it
     * with a new file when the camera is chosen and doc is the first pending slot.
     */
    public File docFile;
    /**
     * Launched by onChoice, with a gallery pick intent, for every choice other than 0.
     */
    public ActivityResultLauncher docLauncher;
    /**
     * Launched by onChoice for choice 0, with a camera capture intent that writes into the chosen
     * slot's file.
     */
    public ActivityResultLauncher pickLauncher;
    /**
     * Replaced on each pickImage call; every result handler checks it for null before calling it.
     */
    public ImagePickListener listener;
    /**
     * Set only by pickImage, which touches just the requested slot's flag; the
     * other flags keep their earlier values.
     */
    public boolean pendingBack = false;
    /**
     * The result handlers clear each flag they act on. pickImage leaves the other flags alone, so
     * several slots can be pending at once, and a single result then goes to all of them.
     */
    public boolean pendingCamera = false;
    public boolean pendingDoc = false;
    public boolean pendingFront = false;
    /**
     * Paths start empty. A cancel resets the slot's path to empty, and a delivered image replaces
     * it.
     */
    public String cameraPath = "";
    public String docPath = "";
    public String frontPath = "";
    public String backPath = "";
    /**
     * Target files of the camera, front and back slots, set the same way as docFile. cameraFile
     * also takes onChoice's new file when no other slot is pending.
     */
    public File cameraFile = null;
    public File frontFile = null;
    public File backFile = null;

    public ImagePicker(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.compatHelper = new CompatHelper(mainActivity);
    }

    public final File createImageFile() {
        // "HH" is the 24-hour clock and seconds are the finest unit, so 01:05:09 and 13:05:09 on
        // the same day give different timestamps.
        String str = "IMAGE_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        MainActivity mainActivity = this.activity;
        // The folder sits in the app's internal files directory, is named by the app_name string
        // resource, and is made on first use.
        File directory = new File(mainActivity.getFilesDir() + "/" + mainActivity.getString(R.string.app_name));
        if (!directory.exists()) {
            directory.mkdir();
        }
        // Only names the file; nothing is written until the camera saves into it.
        return new File(directory, str + ".jpg");
    }

    /**
     * Inserts the bitmap into the shared MediaStore image collection with a timestamp title and
     * returns the parsed URI string it gets back. A null bitmap gives null, which
     * getRealPathFromURI turns into an empty path.
     */
    public static Uri getImageUri(AppCompatActivity hostActivity, Bitmap bitmap) {
        Uri parse;
        if (bitmap != null) {
            String format = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            parse = Uri.parse(MediaStore.Images.Media.insertImage(hostActivity.getContentResolver(), bitmap, format, (String) null));
        } else {
            parse = null;
        }
        return parse;
    }

    /**
     * Queries the URI with all columns and returns the _data column of the first row, which is the
     * file path behind a MediaStore entry. A null URI gives the empty string.
     */
    public static String getRealPathFromURI(MainActivity mainActivity, Uri uri) {
        String str;
        if (uri != null) {
            Cursor query = mainActivity.getContentResolver().query(uri, null, null, null, null);
            query.moveToFirst();
            str = query.getString(query.getColumnIndex("_data"));
            query.close();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Returns null for a null path; otherwise scales to 512 px wide, re-encodes as JPEG and writes
     * the result back over the file at str. A file that does not decode as an image also gives
     * null and is left as it is.
     */
    public static Bitmap imageCompress(String str) {
        Bitmap bitmap = null;
        if (str == null) {
            return bitmap;
        }
        Bitmap decodeFile = BitmapFactory.decodeFile(str);
        File file = new File(str);
        // Counts whole megabytes by integer division, so a 2,500,000-byte file counts as 2. Only
        // files of 3,145,728 bytes or more start at quality 50.
        long sizeInMb = file.length() / 1048576;
        if (decodeFile != null) {
            // Scale factor for a 512 px width with the aspect ratio kept: a 2048×1536 image gives
            // 0.25 and a height of 384. Images narrower than 512 px are enlarged.
            double width = 512.0d / decodeFile.getWidth();
            double height = decodeFile.getHeight();
            bitmap = Bitmap.createScaledBitmap(decodeFile, 512, (int) (height * width), true);
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int quality = sizeInMb > 2 ? 50 : 100;
        // Re-encode until the JPEG fits in 400 KB
        while (true) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            // The loop also stops once quality is 10 and keeps that encoding even if it is larger
            // than 409,600 bytes. From 50 the tries are 50, 45, …, 10, at most nine; from 100
            // there are at most nineteen.
            if (byteArrayOutputStream.toByteArray().length <= 409600 || quality <= 10) {
                break;
            }
            // Without the reset, each try would be appended to the previous one and measured
            // together with it.
            byteArrayOutputStream.reset();
            quality -= 5;
            if (quality < 10) {
                quality = 10;
            }
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The chosen bytes are decoded again, so the returned bitmap carries the JPEG loss.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        try {
            File outputFile = new File(str);
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            // The file gets a fresh quality-100 encoding of that bitmap, not the bytes measured
            // above.
            decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeByteArray;
    }

    /**
     * A cancel clears the path and flag of every pending slot and calls onImageCancelled once per
     * slot. RESULT_OK with a URI resolves the picked file through _data and serves every pending
     * slot in the order doc, front, back, camera. Any other result code, or OK without an Intent
     * or URI, leaves all flags set.
     */
    public final void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            if (this.pendingCamera) {
                this.cameraPath = "";
                this.pendingCamera = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
            if (this.pendingDoc) {
                this.docPath = "";
                this.pendingDoc = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
            if (this.pendingFront) {
                this.frontPath = "";
                this.pendingFront = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
            if (this.pendingBack) {
                this.backPath = "";
                this.pendingBack = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
        }
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri data = result.getData().getData();
            if (data != null) {
                String[] projection = {"_data"};
                MainActivity mainActivity = this.activity;
                Cursor cursor = mainActivity.getContentResolver().query(data, projection, null, null, null);
                // All pending slots read this same first row, so each one compresses the same
                // picked file in turn.
                cursor.moveToFirst();
                if (this.pendingDoc) {
                    // imageCompress overwrites the picked file with the shrunk JPEG, which is then
                    // saved as a new MediaStore image, and the slot gets that new entry's path. A
                    // file that does not decode gives a null bitmap, then a null URI, and so an
                    // empty path.
                    Bitmap bitmap = imageCompress(cursor.getString(cursor.getColumnIndex(projection[0])));
                    this.docPath = getRealPathFromURI(mainActivity, getImageUri(mainActivity, bitmap));
                    this.pendingDoc = false;
                    ImagePickListener imagePickListener = this.listener;
                    if (imagePickListener != null) {
                        imagePickListener.onImageReady(this.docPath, bitmap);
                    }
                }
                if (this.pendingFront) {
                    Bitmap bitmap = imageCompress(cursor.getString(cursor.getColumnIndex(projection[0])));
                    this.frontPath = getRealPathFromURI(mainActivity, getImageUri(mainActivity, bitmap));
                    this.pendingFront = false;
                    ImagePickListener imagePickListener = this.listener;
                    if (imagePickListener != null) {
                        imagePickListener.onImageReady(this.frontPath, bitmap);
                    }
                }
                if (this.pendingBack) {
                    Bitmap bitmap = imageCompress(cursor.getString(cursor.getColumnIndex(projection[0])));
                    this.backPath = getRealPathFromURI(mainActivity, getImageUri(mainActivity, bitmap));
                    this.pendingBack = false;
                    ImagePickListener imagePickListener = this.listener;
                    if (imagePickListener != null) {
                        imagePickListener.onImageReady(this.backPath, bitmap);
                    }
                }
                if (this.pendingCamera) {
                    Bitmap bitmap = imageCompress(cursor.getString(cursor.getColumnIndex(projection[0])));
                    this.cameraPath = getRealPathFromURI(mainActivity, getImageUri(mainActivity, bitmap));
                    this.pendingCamera = false;
                    ImagePickListener imagePickListener = this.listener;
                    if (imagePickListener != null) {
                        imagePickListener.onImageReady(this.cameraPath, bitmap);
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Same result codes as onGalleryResult; on success the slot's file, which the camera wrote (see
     * onChoice), is used directly.
     */
    public final void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            if (this.pendingCamera) {
                this.cameraPath = "";
                this.pendingCamera = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
            if (this.pendingDoc) {
                this.docPath = "";
                this.pendingDoc = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
            if (this.pendingFront) {
                this.frontPath = "";
                this.pendingFront = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
            if (this.pendingBack) {
                this.backPath = "";
                this.pendingBack = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageCancelled();
                }
            }
        }
        // Slots are served here in the order camera, doc, front, back. Each slot's File is
        // non-null because pickImage sets it whenever it sets the flag. The file is compressed in
        // place and its own path is reported, with a null bitmap if it does not decode.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (this.pendingCamera) {
                Bitmap bitmap = imageCompress(cameraFile.getAbsolutePath());
                this.cameraPath = cameraFile.getAbsolutePath();
                this.pendingCamera = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageReady(this.cameraPath, bitmap);
                }
            }
            if (this.pendingDoc) {
                Bitmap bitmap = imageCompress(docFile.getAbsolutePath());
                this.docPath = docFile.getAbsolutePath();
                this.pendingDoc = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageReady(this.docPath, bitmap);
                }
            }
            if (this.pendingFront) {
                Bitmap bitmap = imageCompress(frontFile.getAbsolutePath());
                this.frontPath = frontFile.getAbsolutePath();
                this.pendingFront = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageReady(this.frontPath, bitmap);
                }
            }
            if (this.pendingBack) {
                Bitmap bitmap = imageCompress(backFile.getAbsolutePath());
                this.backPath = backFile.getAbsolutePath();
                this.pendingBack = false;
                ImagePickListener imagePickListener = this.listener;
                if (imagePickListener != null) {
                    imagePickListener.onImageReady(this.backPath, bitmap);
                }
            }
        }
    }

    /**
     * Remembers the listener and stores path and File in the slot named by type, compared ignoring
     * case; anything but doc, front or back is the camera slot. It then shows the chooser dialog.
     */
    public final void pickImage(String path, String type, ImagePickListener imagePickListener) {
        boolean exists;
        this.listener = imagePickListener;
        File file = new File(path);
        // An empty path counts as present, so pickImage("", "front", l) sets pendingFront. A
        // non-empty path to a missing file leaves the flag false, and then neither result handler
        // serves that slot.
        if (!path.isEmpty()) {
            exists = file.exists();
        } else {
            exists = true;
        }
        if (type.equalsIgnoreCase("doc")) {
            this.docFile = file;
            this.docPath = path;
            this.pendingDoc = exists;
        } else if (type.equalsIgnoreCase("front")) {
            this.frontFile = file;
            this.frontPath = path;
            this.pendingFront = exists;
        } else if (type.equalsIgnoreCase("back")) {
            this.backFile = file;
            this.backPath = path;
            this.pendingBack = exists;
        } else {
            this.cameraFile = file;
            this.cameraPath = path;
            this.pendingCamera = exists;
        }
        MainActivity mainActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.AlertDialogCustom);
        String title = mainActivity.getString(R.string.choose_a_picture_from);
        builder.setTitle(title);
        // The tapped index reaches onChoice through ChoiceClickListener, so the first string here
        // is the one that starts the camera.
        String[] items = {mainActivity.getString(2131951830), mainActivity.getString(2131951829)};
        ChoiceClickListener clickListener = new ChoiceClickListener(2, this);
        builder.setItems(items, clickListener);
        builder.create().show();
    }

    /**
     * The chooser's answer (ChoiceClickListener kind 2): 0 takes a photo with the camera into a new
     * file of the pending slot through pickLauncher, 1 picks one from the gallery through
     * docLauncher. Without the permission it needs, that permission is asked for instead.
     */
    public final void onChoice(int which) {
        if (which == 0) {
            // After asking for a permission the method returns without launching, so the user has
            // to choose again once it is granted.
            if (!CompatHelper.hasCameraPermission()) {
                CompatHelper.requestCameraPermission();
                return;
            }
            File file = createImageFile();
            // The new file goes to the first pending slot in the order doc, front, back, or else
            // to the camera slot. The slot's path is updated only when the result arrives.
            if (this.pendingDoc) {
                this.docFile = file;
            } else if (this.pendingFront) {
                this.frontFile = file;
            } else if (this.pendingBack) {
                this.backFile = file;
            } else {
                this.cameraFile = file;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes through a FileProvider URI whose authority is the package name
            // plus ".provider", which must match the app's declared provider. The grant flag lets
            // the camera app write to it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            this.pickLauncher.launch(intent);
        } else {
            if (!CompatHelper.hasStoragePermissions()) {
                CompatHelper.requestStoragePermissions();
                return;
            }
            this.docLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
    }
}
