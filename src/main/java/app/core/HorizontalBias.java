/*
 * Computes a menu's horizontal offset inside a window. A menu narrower than the window is placed
 * by the alignment and clamped to fit; one at least as wide is centred. Equality compares
 * alignments, and hashCode uses only the alignment's bias.
 */
package app.core;

public final class HorizontalBias implements HorizontalPosition {
    public final HorizontalBiasAlignment alignment;

    public HorizontalBias(HorizontalBiasAlignment horizontalBiasAlignment) {
        this.alignment = horizontalBiasAlignment;
    }

    @Override
    public final int position(Bounds anchorBounds, long windowSize, int menuWidth, LayoutDirection layoutDirection) {
        // The window width comes from the upper 32 bits of the packed size.
        int windowWidth = (int) (windowSize >> 32);
        // content at least as wide as the window is centred
        if (menuWidth >= windowWidth) {
            // The direction term adds zero either way, so this is half the width difference. For
            // example, window 400 and menu 500 give round(-50.0) = -50.
            return Math.round((1.0f + (layoutDirection != LayoutDirection.Ltr ? 0.0f * -1 : 0.0f))
                    * ((windowWidth - menuWidth) / 2.0f));
        }
        // Clamping to 0..windowWidth-menuWidth keeps the menu inside the window. For example,
        // window 400, menu 100 and an aligned value of 350 give 300.
        return FocusTraversal.coerceIn(this.alignment.align(menuWidth, windowWidth, layoutDirection), 0,
                windowWidth - menuWidth);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            HorizontalBias horizontalBias = obj instanceof HorizontalBias ? (HorizontalBias) obj : null;
            if (horizontalBias == null) {
                result = false;
            } else {
                HorizontalBiasAlignment horizontalBiasAlignment = this.alignment;
                HorizontalBiasAlignment horizontalBiasAlignment2 = horizontalBias.alignment;
                if (horizontalBiasAlignment.equals(horizontalBiasAlignment2)) {
                    return true;
                }
                return false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        float bias = this.alignment.bias;
        int bits = Float.floatToIntBits(bias);
        return bits * 31;
    }

    @Override
    public final String toString() {
        String str = "Horizontal(alignment=" + this.alignment + ", margin=0)";
        return str;
    }
}
