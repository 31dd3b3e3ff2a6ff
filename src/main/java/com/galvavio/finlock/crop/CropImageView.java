/*
 * Shows which part of an image will be kept. onDraw maps the drawable's bounds through the image
 * matrix to find where it appears on screen and outlines the centred square of that area.
 * getCroppedImage cuts the same centred square from the bitmap's own pixels.
 */
package com.galvavio.finlock.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows an image (setImageBitmap) with the crop area framed: the largest square centred on the
 * image. getCroppedImage returns that square of the original bitmap.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shown = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER scales uniformly, so the square framed on screen matches the square cut from
        // the bitmap.
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The centred square of the shown bitmap, or null when no bitmap is shown. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 400 x 300 bitmap the square is 300 wide and starts at x = 50, y = 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        // Drawables with no intrinsic size, such as plain colours, get no frame.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        shown.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(shown);
        // The image matrix works inside the padding, so the mapped rectangle is shifted by it.
        shown.offset(getPaddingLeft(), getPaddingTop());
        float half = Math.min(shown.width(), shown.height()) / 2;
        canvas.drawRect(shown.centerX() - half, shown.centerY() - half, shown.centerX() + half, shown.centerY() + half, framePaint);
    }
}
