package net.galrilor.www.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text span drawn without the link underline and link colour, so the text keeps the
 * colour given by its other spans.
 */
public abstract class NoLineClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
