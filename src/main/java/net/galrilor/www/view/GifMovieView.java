/*
 * Shows a raw resource either as an animated GIF decoded with android.graphics.Movie or, when that
 * decoding gives nothing usable, as an ordinary drawable. setMovieResource picks one of the two
 * and resets playback. onMeasure sizes the view to the chosen content plus padding. onDraw either
 * works out the movie frame from the uptime clock and schedules the next frame, or centres the
 * drawable.
 */
package net.galrilor.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource with android.graphics.Movie, looping unless one-shot. A resource that is not
 * a GIF is shown as a plain drawable.
 */
public class GifMovieView extends View {
    private Movie movie;
    private Drawable drawable;
    private boolean oneShot;
    /**
     * Uptime of the first drawn frame; 0 means playback hasn't started, so the next onDraw starts
     * timing from that frame.
     */
    private long movieStart;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setMovieResource(int resId) {
        movie = null;
        drawable = null;
        InputStream in = null;
        try {
            in = getResources().openRawResource(resId);
            movie = Movie.decodeStream(in);
        } catch (Exception e) {
            movie = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // A stream that is not a GIF can decode to null or to a zero-sized Movie; either way the
        // drawable with the same id is used instead.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            drawable = ContextCompat.getDrawable(getContext(), resId);
        }
        // Restarts the animation and asks for a new measure, because the content size may have
        // changed.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (movie != null) {
            w = movie.width();
            h = movie.height();
        } else if (drawable != null) {
            w = Math.max(drawable.getIntrinsicWidth(), 0);
            h = Math.max(drawable.getIntrinsicHeight(), 0);
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A GIF that reports zero duration is treated as one second long, so the modulo below
            // never divides by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            long elapsed = now - movieStart;
            boolean finished = oneShot && elapsed >= duration;
            // Looping wraps the elapsed time: 2500 ms into a 1000 ms GIF shows the frame at 500
            // ms. One-shot holds the last frame once the elapsed time reaches the duration.
            movie.setTime(finished ? duration : (int) (elapsed % duration));
            // Fit-inside scale, then centring: a 100x50 GIF in a 300x300 view scales by 3 to
            // 300x150 and shifts down by 75.
            float scale = Math.min(1f * getWidth() / movie.width(), 1f * getHeight() / movie.height());
            canvas.save();
            canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            canvas.restore();
            // Each frame schedules the next; only a finished one-shot movie stops the loop.
            if (!finished) {
                postInvalidateOnAnimation();
            }
        } else if (drawable != null) {
            // The drawable keeps its intrinsic size, capped to the view, and fills the view when
            // it has no intrinsic size.
            int w = drawable.getIntrinsicWidth() > 0 ? Math.min(drawable.getIntrinsicWidth(), getWidth()) : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? Math.min(drawable.getIntrinsicHeight(), getHeight()) : getHeight();
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            drawable.setBounds(left, top, left + w, top + h);
            drawable.draw(canvas);
        }
    }
}
