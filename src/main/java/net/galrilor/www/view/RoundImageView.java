/*
 * An ImageView that clips its drawing to a rounded rectangle which follows where the image is
 * actually shown. Before each draw it takes the drawable's bounds, maps them through the image
 * matrix and moves them by the left and top padding, then builds a rounded path with per-corner
 * radii and clips the canvas to it before the normal ImageView drawing runs. Radii start at zero,
 * so there is no rounding until corners is called. The canvas state is saved first and restored
 * afterwards, so the clip does not leak into later drawing.
 */
package net.galrilor.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoundImageView extends ImageView {
    public float[] rids;
    public final Path path;
    public float mRadius;
    public RectF rectF = new RectF();
    public Matrix matrixs = new Matrix();

    public RoundImageView(Context context) {
        // Mask 6 sets both bit 2 and bit 4, so the bridge constructor replaces the attribute set
        // with null and the style with 0.
        this(context, null, 0, 6, null);
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and replaces only the style with 0.
        this(context, attributeSet, 0, 4, null);
    }

    public RoundImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.path = new Path();
        // mRadius has not been assigned at this point, so every radius starts at 0.
        float f = this.mRadius;
        this.rids = new float[]{f, f, f, f, f, f, f, f};
    }

    // Bit 2 of mask selects the default attributeSet, bit 4 the default defStyleAttr
    public RoundImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void corners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Path.addRoundRect reads eight values as an x and y radius per corner, clockwise from
        // top-left, so each corner gets the same value on both axes; the change takes effect on
        // the next draw.
        this.rids = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saves the canvas so the clip added below can be undone after super.onDraw.
        int save = canvas != null ? canvas.save() : 0;
        if (getDrawable() != null) {
            this.path.reset();
            RectF rectF = this.rectF;
            Drawable drawable = getDrawable();
            rectF.set(drawable != null ? drawable.getBounds() : null);
            Matrix imageMatrix = getImageMatrix();
            if (imageMatrix != null) {
                // Maps the drawable's own bounds into view coordinates using the scale and offset
                // the ImageView applies for its scale type.
                imageMatrix.mapRect(this.rectF);
            }
            this.matrixs.reset();
            // The content is drawn offset by the left and top padding, so the clip rectangle is
            // moved by the same amount to line up with the image.
            this.matrixs.setTranslate(getPaddingLeft(), getPaddingTop());
            this.matrixs.mapRect(this.rectF);
            this.path.addRoundRect(this.rectF, this.rids, Path.Direction.CW);
            if (canvas != null) {
                // The clip is set before super.onDraw, so the image is drawn inside the rounded
                // shape.
                canvas.clipPath(this.path);
            }
        }
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.restoreToCount(save);
        }
    }
}
