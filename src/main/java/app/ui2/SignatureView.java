/*
 * Freehand drawing view that gathers every touch stroke into one Path, draws it with an
 * anti-aliased 3-pixel stroke on white, and can export the result as a bitmap. onTouchEvent
 * extends the path and invalidates only the area the new segment covers, with lastTouchX/Y and
 * insetRect carried between events.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.content.Context;

public final class SignatureView extends View {
    public final Paint paint = new Paint();
    public final Path path = new Path();
    /**
     * Position of the previous handled event; the next move starts its dirty rectangle here.
     */
    public float lastTouchX, lastTouchY;
    /**
     * Bounding box of the latest segment, reused on each event to limit the redraw.
     */
    public final RectF insetRect = new RectF();

    public SignatureView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131099695));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(3f);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Bitmap getSignature() {
        // The bitmap matches the view's current size, so this must run after layout; createBitmap
        // rejects a zero width or height. RGB_565 has no alpha, and draw renders the white
        // background together with the path.
        Bitmap returnedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        draw(canvas);

        return returnedBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float eventX = motionEvent.getX();
        float eventY = motionEvent.getY();

        switch (motionEvent.getAction()) {
            // A down event starts a new subpath at the touch point without drawing, so separate
            // strokes are not joined.
            case MotionEvent.ACTION_DOWN:
                this.path.moveTo(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Batched move events carry historical points; each one widens the box and extends
                // the path so fast strokes keep their shape.
                resetDirtyRect(eventX, eventY);
                int historySize = motionEvent.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    float historicalX = motionEvent.getHistoricalX(i);
                    float historicalY = motionEvent.getHistoricalY(i);
                    if (historicalX < this.insetRect.left) {
                        this.insetRect.left = historicalX;
                    } else if (historicalX > this.insetRect.right) {
                        this.insetRect.right = historicalX;
                    }

                    if (historicalY < this.insetRect.top) {
                        this.insetRect.top = historicalY;
                    } else if (historicalY > this.insetRect.bottom) {
                        this.insetRect.bottom = historicalY;
                    }
                    this.path.lineTo(historicalX, historicalY);
                }
                this.path.lineTo(eventX, eventY);
                // Padding by 1.5 pixels, half the stroke width, keeps the stroke edges inside the
                // redrawn area; the int casts truncate.
                invalidate((int) (this.insetRect.left - 1.5F), (int) (this.insetRect.top - 1.5F), (int) (this.insetRect.right + 1.5F), (int) (this.insetRect.bottom + 1.5F));
                break;
            default:
                // Other actions, such as cancel, are left unhandled; returning true for down keeps
                // the gesture's later events coming to this view.
                return false;
        }

        this.lastTouchX = eventX;
        this.lastTouchY = eventY;
        return true;
    }

    private void resetDirtyRect(float eventX, float eventY) {
        this.insetRect.left = Math.min(this.lastTouchX, eventX);
        this.insetRect.right = Math.max(this.lastTouchX, eventX);
        this.insetRect.top = Math.min(this.lastTouchY, eventY);
        this.insetRect.bottom = Math.max(this.lastTouchY, eventY);
    }
}
