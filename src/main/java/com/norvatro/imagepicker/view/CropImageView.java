/*
 * The picture is drawn through the view's own Matrix with scale type MATRIX, and every change is
 * made on that matrix and pushed with setImageMatrix. initFrame places focusRect in view
 * coordinates and resets the matrix whenever the size, style, frame dimensions or bitmap change,
 * and does nothing until both a view size and a bitmap exist. Drags and pinches in onTouchEvent
 * post translations and scales, after which keepFrameCovered corrects them. onDraw darkens the
 * area outside focusRect, and getCropBitmap maps focusRect back through the inverse matrix to
 * bitmap pixels.
 */
package com.norvatro.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture under a fixed crop frame (rectangle or circle). The picture can be dragged and pinched,
 * and always covers the frame; getCropBitmap returns the part inside the frame.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style style = Style.RECTANGLE;
    /**
     * Requested frame size in pixels, before any shrink to fit the view.
     */
    private int focusWidth = 250;
    private int focusHeight = 250;
    private Bitmap bitmap;
    /**
     * Bitmap-to-view transform shared by drawing, gestures and cropping.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Frame in view coordinates; it stays empty until initFrame has run with a size and a bitmap,
     * and while empty no mask is drawn and no crop is made.
     */
    private final RectF focusRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last pointer position, used to turn moves into deltas.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // Alpha 0xAA over black: a semi-transparent shade.
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' midpoint; keepFrameCovered then undoes any zoom-out
                // that would leave the frame uncovered.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        initFrame();
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        initFrame();
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        initFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Kept for its pixel size and for cropping.
        bitmap = bm;
        super.setImageBitmap(bm);
        initFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initFrame();
    }

    /**
     * Centres the frame in the view (shrunk to fit it) and scales the picture so that it covers the frame.
     */
    private void initFrame() {
        int w = getWidth(), h = getHeight();
        // The setters and setImageBitmap may run before layout; onSizeChanged calls this again
        // once the view has a size.
        if (w == 0 || h == 0 || bitmap == null) {
            return;
        }
        float frameW = focusWidth, frameH = focusHeight;
        if (style == Style.CIRCLE) {
            // A circle takes the smaller side, so 300x200 becomes 200x200.
            frameW = frameH = Math.min(frameW, frameH);
        }
        // Shrinks only, never enlarges, with one factor for both sides: a 1200x1200 frame in a
        // 1080x1920 view gives fit 0.9 and a 1080x1080 frame.
        float fit = Math.min(1f, Math.min(w / frameW, h / frameH));
        frameW *= fit;
        frameH *= fit;
        focusRect.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);

        // The larger ratio covers the frame on both axes: a 1000x500 bitmap under a 250x250 frame
        // gives max(0.25, 0.5) = 0.5, a 500x250 picture.
        float scale = Math.max(frameW / bitmap.getWidth(), frameH / bitmap.getHeight());
        // The picture is also made to at least fit the view: in a 1080x1920 view the same bitmap
        // gets min(1.08, 3.84) = 1.08, which beats 0.5, so it fills the view width.
        scale = Math.max(scale, Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled picture in the view, where the frame is centred too.
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * Enlarges and moves the picture as needed so the frame never shows anything outside the picture.
     */
    private void keepFrameCovered() {
        // Only reached from touch handling, which returns early without a bitmap, so bitmap is set
        // here.
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        // Size is fixed first, about the frame centre, so the position checks below run on a
        // picture at least as big as the frame.
        if (shown.width() < focusRect.width() || shown.height() < focusRect.height()) {
            // A picture shown 200 wide over a 250-wide frame gets grow 1.25.
            float grow = Math.max(focusRect.width() / shown.width(), focusRect.height() / shown.height());
            matrix.postScale(grow, grow, focusRect.centerX(), focusRect.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        float dx = 0, dy = 0;
        // With the picture at least as large as the frame, at most one test of each left/right and
        // top/bottom pair can hold, so the later assignment never overrides a needed shift.
        if (shown.left > focusRect.left) dx = focusRect.left - shown.left;
        if (shown.right < focusRect.right) dx = focusRect.right - shown.right;
        if (shown.top > focusRect.top) dy = focusRect.top - shown.top;
        if (shown.bottom < focusRect.bottom) dy = focusRect.bottom - shown.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The scale detector sees every event first so a pinch is tracked alongside the drag
        // logic.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running; the last position is still
                // updated so a drag resumes without a jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left on screen goes on dragging from where it is
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        // Every event is consumed while a bitmap is set, so the view keeps receiving the moves of
        // a gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect.isEmpty()) {
            return;
        }
        Path mask = new Path();
        // With even-odd filling, the frame shape cuts a hole in the full-view rectangle, so only
        // the outside gets the mask colour.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Style.CIRCLE) {
            mask.addCircle(focusRect.centerX(), focusRect.centerY(), focusRect.width() / 2, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), focusRect.width() / 2, borderPaint);
        } else {
            mask.addRect(focusRect, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    /**
     * The picture inside the frame, scaled to expectWidth x expectHeight (a circle frame gives a square of the
     * smaller side). With the circle style and isSaveRectangle false, the corners outside the circle are
     * transparent. Null when no picture is shown.
     */
    public Bitmap getCropBitmap(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        if (bitmap == null || focusRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse takes view coordinates back to bitmap pixels: with scale 0.5 and a
        // translation of 290, a frame edge at x 415 maps to bitmap x 250.
        matrix.invert(inverse);
        RectF source = new RectF(focusRect);
        inverse.mapRect(source);
        // Rounded and clamped into the bitmap, at least 1 pixel each way, because createBitmap
        // throws for areas outside it or of zero size.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(source.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(source.height())));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (style == Style.CIRCLE) {
            // A circle yields a square of the smaller requested side, so 800x600 becomes 600x600.
            expectWidth = expectHeight = Math.min(expectWidth, expectHeight);
        }
        Bitmap result = Bitmap.createScaledBitmap(cropped, expectWidth, expectHeight, true);
        if (style == Style.CIRCLE && !isSaveRectangle) {
            Bitmap round = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(round);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The opaque circle is the mask: SRC_IN then keeps the picture only where the circle
            // was drawn, leaving the corners transparent.
            canvas.drawCircle(expectWidth / 2f, expectHeight / 2f, expectWidth / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(result, 0, 0, paint);
            result = round;
        }
        return result;
    }
}
