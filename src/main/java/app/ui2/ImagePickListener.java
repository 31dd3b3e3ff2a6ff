/*
 * Receives a picked slot's path and bitmap, or a cancel.
 */
package app.ui2;

import android.graphics.Bitmap;

public interface ImagePickListener {
    void onImageCancelled();

    void onImageReady(String path, Bitmap bitmap);
}
