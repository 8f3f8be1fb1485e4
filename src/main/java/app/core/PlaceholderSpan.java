/*
 * A text span that draws nothing and always measures zero wide and zero tall, while making the
 * line keep the paint's font metrics. getSize is the only place that sets fontMetrics, width,
 * height and laidOut. Until it has run, getFontMetrics throws and getHeight fails its check.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class PlaceholderSpan extends ReplacementSpan {
    public Paint.FontMetricsInt fontMetrics;
    public int height;
    public boolean laidOut;
    public int width;

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        this.laidOut = true;
        paint.getTextSize();
        Paint.FontMetricsInt paintFontMetricsInt = paint.getFontMetricsInt();
        this.fontMetrics = paintFontMetricsInt;
        // Descent at or above ascent would mean a non-positive line height, so it is rejected.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            Assertions.fail("Invalid fontMetrics: line height can not be negative.");
        }
        this.width = (int) ((float) Math.ceil((double) ((float) 0)));
        this.height = (int) ((float) Math.ceil((double) ((float) 0)));
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = getFontMetrics().ascent;
            fontMetricsInt.descent = getFontMetrics().descent;
            fontMetricsInt.leading = getFontMetrics().leading;
            // Ascent is capped at -height so the line is at least as tall as the span above the
            // baseline. With height 0, an ascent of -20 stays -20 and a positive ascent becomes 0.
            if (fontMetricsInt.ascent > (-getHeight())) {
                fontMetricsInt.ascent = -getHeight();
            }
            // top and bottom widen as needed to cover the adjusted ascent and descent.
            fontMetricsInt.top = Math.min(getFontMetrics().top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(getFontMetrics().bottom, fontMetricsInt.descent);
        }
        if (!this.laidOut) {
            Assertions.check("PlaceholderSpan is not laid out yet.");
        }
        return this.width;
    }

    public final int getHeight() {
        if (!this.laidOut) {
            Assertions.check("PlaceholderSpan is not laid out yet.");
        }
        return this.height;
    }

    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        Checks.throwUninitialized("fontMetrics");
        throw null;
    }
}
