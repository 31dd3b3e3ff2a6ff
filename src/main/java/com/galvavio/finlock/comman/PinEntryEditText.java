/*
 * Replaces the EditText's own text drawing with a row of equal square boxes and animates each
 * newly typed digit. onTextChanged marks the new digit's box as unsettled and starts two 200 ms
 * animators whose listeners write back into charAnimProgress and animatedPaint. onDraw reads those
 * fields on every frame to place and size the digits. Clicks reach the caller through
 * ViewClickDispatcher and the listener stored by the overridden setOnClickListener.
 */
package com.galvavio.finlock.comman;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

import app.ui2.EmptyActionModeCallback;
import app.ui2.PinAnimationEndListener;
import app.ui2.PinAnimationListener;
import app.ui2.PinBoxUpdateListener;
import app.ui2.PinLongClickListener;
import app.ui2.ViewClickDispatcher;
import ui.PinListener;

/**
 * PIN field that draws one box a digit instead of its text. The number of boxes is the layout's
 * android:maxLength (4 when not set). A typed digit pops in and rises into its box; when the last
 * box is filled the pin-entered listener is told as that animation ends. setError(true) outlines
 * the boxes in red.
 */
public class PinEntryEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public int maxLength;
    // Per box: how far its digit has risen into place (0..1), set by PinBoxUpdateListener.
    public float[] charAnimProgress;
    // Paint of the digit typed last; PinAnimationListener animates its size (kind 0) or alpha.
    public Paint animatedPaint;
    public final Paint charPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PinListener pinEnteredListener;
    // The caller's click listener; ViewClickDispatcher kind 0 forwards clicks to it.
    public View.OnClickListener clickListener;
    /**
     * While set, every box is outlined in red whatever it holds.
     */
    public boolean hasError;
    private final RectF box = new RectF();

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLength = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        charAnimProgress = new float[maxLength];
        // Every box starts fully settled (1), so existing text draws in place without animating.
        Arrays.fill(charAnimProgress, 1f);
        // The length filter holds the text to the box count, so no digit lands outside a box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setBackgroundResource(0);
        setCursorVisible(false);
        setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        // The base class's setter is called directly because this class's own setOnClickListener
        // only stores the listener; going through it would leave the view with no real click
        // handler.
        super.setOnClickListener(new ViewClickDispatcher(0, this));
        setOnLongClickListener(new PinLongClickListener(this));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        charPaint.setTextSize(getTextSize());
        charPaint.setColor(getCurrentTextColor());
        charPaint.setTextAlign(Paint.Align.CENTER);
        animatedPaint = new Paint(charPaint);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnPinEnteredListener(PinListener listener) {
        pinEnteredListener = listener;
    }

    public void setError(boolean error) {
        hasError = error;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called once from the super constructor, before the boxes exist; deletions only redraw.
        if (charAnimProgress == null || lengthAfter <= lengthBefore || start >= maxLength) {
            invalidate();
            return;
        }
        // The animated box is the last character the change wrote, capped at the last box: typing
        // "3" after "12" gives start 2 and lengthAfter 1, so index 2.
        int index = Math.min(start + lengthAfter, maxLength) - 1;
        charAnimProgress[index] = 0f;
        ValueAnimator rise = ValueAnimator.ofFloat(0f, 1f);
        rise.setDuration(200);
        rise.addUpdateListener(new PinBoxUpdateListener(this, index));
        // The pop-in grows the last digit's text size from 1 px to the normal size while the rise
        // lifts it.
        ValueAnimator popIn = ValueAnimator.ofFloat(1f, charPaint.getTextSize());
        popIn.setDuration(200);
        popIn.addUpdateListener(new PinAnimationListener(this, 0));
        // The end listener is attached only when this change fills the last box, so the
        // pin-entered listener fires as the pop-in ends.
        if (text.length() == maxLength && pinEnteredListener != null) {
            popIn.addListener(new PinAnimationEndListener(this, 0));
        }
        rise.start();
        popIn.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float space = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Box size is the smaller of the content height and the width left after the 8 dp gaps:
        // 300 px wide and 80 px high at density 2 with four boxes gives (300 - 48) / 4 = 63.
        float size = Math.min(height, (width - space * (maxLength - 1)) / maxLength);
        // The row is centred horizontally and the scroll offset added, since an EditText may
        // scroll its canvas.
        float left = getScrollX() + getPaddingLeft() + (width - size * maxLength - space * (maxLength - 1)) / 2;
        float top = getScrollY() + getPaddingTop() + (height - size) / 2;
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        boolean masked = getTransformationMethod() instanceof PasswordTransformationMethod;
        for (int i = 0; i < maxLength; i++) {
            box.set(left, top, left + size, top + size);
            // Filled boxes take the text colour and empty ones grey.
            boxPaint.setColor(hasError ? Color.RED : i < length ? getCurrentTextColor() : Color.GRAY);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < length) {
                // Only the last typed digit uses the animated paint, so earlier digits keep their
                // full size.
                Paint paint = i == length - 1 ? animatedPaint : charPaint;
                String digit = masked ? "\u25CF" : String.valueOf(text.charAt(i));
                // Digits are centred using ascent and descent, then pushed down by up to half a
                // box while unsettled: progress 0 sits size/2 lower and progress 1 sits centred.
                float y = box.centerY() - (paint.descent() + paint.ascent()) / 2 + (1f - charAnimProgress[i]) * size / 2;
                canvas.drawText(digit, box.centerX(), y, paint);
            }
            left += size + space;
        }
    }
}
