/*
 * Keeps a single on/off flag and redraws from it: the track colour, the thumb's side and the label
 * all follow isOn. A tap goes through performClick, which flips the flag and notifies the
 * listener, while setOn only stores the flag and redraws.
 */
package com.galvavio.finlock.cswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import listeners.VisibilityListener;

/**
 * On/off switch drawn as a rounded track with a round thumb and the label of its state ("ON" /
 * "OFF"). A tap toggles it and tells the on-toggled listener; setOn changes it without telling.
 */
public class LabeledSwitch extends View {
    /**
     * Writing isOn directly skips the redraw that setOn requests.
     */
    public boolean isOn;
    public String labelOn = "ON";
    public String labelOff = "OFF";
    public VisibilityListener onToggledListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnToggledListener(VisibilityListener listener) {
        onToggledListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so both the toggled listener and any click
        // listener see the new value.
        setOn(!isOn);
        if (onToggledListener != null) {
            onToggledListener.onVisibilityChanged(isOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 64 x 30 dp; resolveSize lets an exact parent size, or a smaller
        // at-most limit, win.
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(isOn ? Color.rgb(0x15, 0x65, 0xC0) : Color.rgb(0xB0, 0xBE, 0xC5));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb's centre sits one radius in from the left end when off and from the right end
        // when on, and it is drawn 3 dp smaller than the track's height.
        float thumbX = isOn ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, radius - 3 * getResources().getDisplayMetrics().density, paint);
        // The label is centred in the part of the track the thumb leaves free: at 128 x 60 px it
        // sits at x = 34 when on and x = 94 when off.
        float labelX = isOn ? (getWidth() - height) / 2 : height + (getWidth() - height) / 2;
        canvas.drawText(isOn ? labelOn : labelOff, labelX, radius - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
