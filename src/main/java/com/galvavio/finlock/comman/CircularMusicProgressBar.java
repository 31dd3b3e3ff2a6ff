/*
 * Draws the clipped round image first and then two strokes over it in the same square: a full
 * light-grey circle and a blue arc whose sweep is the stored percentage.
 */
package com.galvavio.finlock.comman;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Round image with a progress ring around it: setValue takes the progress in percent (0..100),
 * drawn clockwise from the top over a grey ring.
 */
public class CircularMusicProgressBar extends CircularImageView {
    public float value;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public CircularMusicProgressBar(Context context) {
        this(context, null);
    }

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setValue(float value) {
        // Out-of-range input is clamped, so setValue(150) stores 100 and setValue(-5) stores 0.
        this.value = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        // The radius is pulled in by half the stroke so the ring stays inside the view: a 100 px
        // view at density 2 has a 6 px stroke and a radius of 47.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        ring.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, ringPaint);
        ringPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        // The arc starts at -90 degrees (the top) and sweeps clockwise; value 25 gives 90 degrees,
        // ending at the right.
        canvas.drawArc(ring, -90f, 360f * value / 100f, false, ringPaint);
    }
}
