/*
 * Keeps the user's zoom and pan in zoomMatrix and the zoom level in scale. applyZoom turns them
 * into what is displayed. Pinching updates both, dragging translates zoomMatrix only while zoomed,
 * and a double tap clears both. At scale 1 the view falls back to FIT_CENTER. While zoomed,
 * fitMatrix rebuilds the fitted placement from the current view and drawable sizes and puts
 * zoomMatrix on top.
 */
package net.galrilor.www.view.zoomimage;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for the media preview: pinch to zoom (1x to 4x), drag to pan while zoomed, double tap
 * to go back to the fitted image.
 */
public class ZoomableImageView extends ImageView {
    /**
     * Upper bound for scale. onScale clamps every step, so scale stays within 1 to MAX_SCALE.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Limits the step so that scale times factor stays between 1 and 4. Example: at
                // scale 3 a raw factor of 2 becomes min(2, 4/3) = 1.333, giving scale 4. At scale
                // 1.2 a raw factor of 0.5 becomes max(0.833, 0.5) = 0.833, giving scale 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Scaling about the pinch focus keeps the point between the fingers in place.
                // postScale applies the step after any earlier zoom and pan.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyZoom();
                }
                return scale > 1f;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoomMatrix.reset();
                applyZoom();
                return true;
            }
        });
    }

    private void applyZoom() {
        // Back at 1x the pan is also cleared, so zooming fully out always re-centres the fitted
        // image.
        if (scale <= 1f) {
            scale = 1f;
            zoomMatrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(fitMatrix());
    }

    /** The fitted image matrix followed by the user's zoom and pan. */
    private Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        // Without a drawable or a positive intrinsic size, the fitted part stays the identity and
        // only zoomMatrix is applied.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {
            float w = getDrawable().getIntrinsicWidth();
            float h = getDrawable().getIntrinsicHeight();
            // Example: a 2000x1000 image in a 1080x1920 view gives fit = min(0.54, 1.92) = 0.54.
            // That is 1080x540, shifted down by (1920-540)/2 = 690.
            float fit = Math.min(getWidth() / w, getHeight() / h);
            matrix.postScale(fit, fit);
            matrix.postTranslate((getWidth() - w * fit) / 2f, (getHeight() - h * fit) / 2f);
        }
        // postConcat applies the zoom after the fit, so zoomMatrix works in view coordinates, the
        // same ones the detector's focus points and scroll distances use.
        matrix.postConcat(zoomMatrix);
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, ancestors are asked not to intercept, so drags pan the image instead of
        // scrolling a parent. Returning true keeps every event of the gesture coming to this view.
        if (scale > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
