package app.core;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * LineHeightSpan that uses a fixed line height instead of the default
 * font metrics based height that is normally computed.
 */
public final class FixedLineHeightSpan implements LineHeightSpan {

    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Scales font metrics to the field lineHeight, rounded up. The lineHeight argument is not
     * read.
     */
    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeight, Paint.FontMetricsInt fm) {
        int currentLineHeight = fm.descent - fm.ascent;
        // Zero or inverted metrics give no ratio to scale by, so fm is left unchanged.
        if (currentLineHeight <= 0) {
            return;
        }
        int lineHeightI = (int)(float)Math.ceil(this.lineHeight);
        // Example: lineHeight 20.5 gives 21. With ascent -12 and descent 4 (height 16), descent
        // becomes ceil(5.25) = 6 and ascent becomes -15.
        fm.descent = (int)Math.ceil((double)fm.descent * (lineHeightI * 1.0f / currentLineHeight));
        fm.ascent = fm.descent - lineHeightI;
    }
}
