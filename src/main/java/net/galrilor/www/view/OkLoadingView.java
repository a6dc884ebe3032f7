/*
 * A loading indicator view that draws an animated loading drawable filling the largest centred
 * square, with a static icon at half that size on top. When attached to a visible window it starts
 * animating. If the loading drawable is Animatable, drawing sets its bounds and then starts it
 * once. Otherwise a repeating 0-to-1 AlphaAnimation drives the drawable's level each frame, and
 * drawing keeps asking for the next animation frame. The view is registered as the loading
 * drawable's callback, so the drawable's own redraw requests come back through invalidateDrawable
 * and repaint only its area.
 */
package net.galrilor.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import net.galrilor.www.R;

/**
 * 加载提示View
 */
public class OkLoadingView extends View {
    /**
     * The upper end of the Drawable level range, which runs from 0 to 10000.
     */
    public static final int MAX_LEVEL = 10000;
    public Drawable loadDrawable;
    public Drawable iconDrawable;
    public AlphaAnimation mAnimation;
    public boolean mHasAnimation;
    public Interpolator mInterpolator;
    /**
     * True only while setLevel runs in drawTrack, so a redraw request raised by that call is
     * ignored instead of invalidating again in the middle of a draw.
     */
    public boolean mInDrawing;
    public Transformation mTransformation;
    /**
     * Set by startAnimation and consumed by the first draw, so an Animatable drawable starts only
     * after it has real bounds.
     */
    public boolean shouldStartAnimate = false;

    public OkLoadingView(Context context) {
        this(context, null);
    }

    public OkLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OkLoadingView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void drawTrack(Canvas canvas) {
        if (loadDrawable != null) {
            final Drawable trackDrawable = loadDrawable;
            final long drawingTime = getDrawingTime();
            // Used only when the drawable is not Animatable: the current alpha from 0 to 1 becomes
            // the level, so alpha 0.5 gives level 5000.
            if (mHasAnimation) {
                final AlphaAnimation swapAnimation = mAnimation;
                swapAnimation.getTransformation(drawingTime, mTransformation);
                final float scale = mTransformation.getAlpha();
                try {
                    mInDrawing = true;
                    trackDrawable.setLevel((int) (scale * MAX_LEVEL));
                } finally {
                    mInDrawing = false;
                }
                // Schedules the next frame itself, because the redraw requests raised by setLevel
                // are suppressed by mInDrawing.
                postInvalidateOnAnimation();
            }

            int width = getWidth();
            int height = getHeight();

            // The square side is the shorter view side, centred on both axes: a 200 by 100 view
            // gives side 100 and bounds left 50, top 0, right 150, bottom 100.
            float wli = Math.min(width, height) * 1.0f;
            int left = (int) ((width - wli) / 2);
            int top = (int) ((height - wli) / 2);
            int right = (int) (left + wli);
            int bottom = (int) (top + wli);
            trackDrawable.setBounds(left, top, right, bottom);
            trackDrawable.draw(canvas);

            if (shouldStartAnimate) {
                // The flag is cleared only once start has been called, so a non-Animatable
                // drawable leaves it set and it has no effect.
                if (trackDrawable instanceof Animatable) {
                    ((Animatable) trackDrawable).start();
                    shouldStartAnimate = false;
                }
            }

        }
        if (iconDrawable != null) {
            final Drawable trackDrawable = iconDrawable;
            int width = getWidth();
            int height = getHeight();
            // The icon uses half the shorter side: in a 200 by 100 view the side is 50, giving
            // bounds left 75, top 25, right 125, bottom 75.
            float wli = Math.min(width, height) * 0.5f;
            int left = (int) ((width - wli) / 2);
            int top = (int) ((height - wli) / 2);
            int right = (int) (left + wli);
            int bottom = (int) (top + wli);

            trackDrawable.setBounds(left, top, right, bottom);
            trackDrawable.draw(canvas);

        }

    }

    //初始化
    private void init(Context context, AttributeSet attrs, int defStyle) {

        loadDrawable = ContextCompat.getDrawable(context, R.drawable.anim_loading_view);
        if (loadDrawable != null) {
            // Makes this view the drawable's callback so its frame changes reach
            // invalidateDrawable; without it an animated drawable would not repaint the view.
            loadDrawable.setCallback(this);
            if (loadDrawable.isStateful()) {
                // Gives a stateful drawable the view's current state so its first draw matches it.
                loadDrawable.setState(getDrawableState());
            }
        }

        postInvalidate();

        iconDrawable = ContextCompat.getDrawable(context, R.drawable.ok_bd);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTrack(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void invalidateDrawable(Drawable dr) {
        // Redraw requests are dropped entirely while mInDrawing is true.
        if (!mInDrawing) {
            if (verifyDrawable(dr)) {
                final Rect dirty = dr.getBounds();
                // The drawable's bounds are shifted by scroll and padding to turn them into the
                // dirty rectangle passed to invalidate.
                final int scrollX = getScrollX() + getPaddingLeft();
                final int scrollY = getScrollY() + getPaddingTop();

                invalidate(dirty.left + scrollX, dirty.top + scrollY,
                        dirty.right + scrollX, dirty.bottom + scrollY);
            } else {
                super.invalidateDrawable(dr);
            }
        }
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable drawable) {
        // Only the loading drawable is treated as this view's own; the icon has no callback set
        // and is never verified here.
        return drawable == loadDrawable || super.verifyDrawable(drawable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animation begins on attach, but startAnimation returns early if the view or its window
        // is not visible at that moment.
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }


    public void startAnimation() {
        // Nothing is prepared while hidden, so a later call is needed once the view becomes
        // visible.
        if (getVisibility() != VISIBLE || getWindowVisibility() != VISIBLE) {
            return;
        }
        if (loadDrawable instanceof Animatable) {
            shouldStartAnimate = true;
            mHasAnimation = false;
        } else {
            // Reuses the interpolator, transformation and animation from earlier calls, clearing
            // or resetting them so each start begins from alpha 0.
            mHasAnimation = true;

            if (mInterpolator == null) {
                mInterpolator = new LinearInterpolator();
            }
            if (mTransformation == null) {
                mTransformation = new Transformation();
            } else {
                mTransformation.clear();
            }
            if (mAnimation == null) {
                mAnimation = new AlphaAnimation(0.0f, 1.0f);
            } else {
                mAnimation.reset();
            }

            // Loops forever, running from 0 to 1 over 3 seconds each time, and starts timing on
            // the first frame it is drawn.
            mAnimation.setRepeatCount(Animation.INFINITE);
            mAnimation.setDuration(3 * 1000);
            mAnimation.setInterpolator(mInterpolator);
            mAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);

        }
        postInvalidate();
    }


    public void stopAnimation() {
        shouldStartAnimate = false;
        // Only an Animatable drawable is stopped here, and its flag is cleared alongside.
        if (loadDrawable instanceof Animatable) {
            ((Animatable) loadDrawable).stop();
            mHasAnimation = false;
        }

        postInvalidate();
    }

}
