/*
 * Value object for one integer font weight adjustment. equals and hashCode depend only on that
 * integer, so two instances with the same adjustment are interchangeable as map keys or set
 * members. toString prints the adjustment.
 */
package app.core;

public final class FontWeightInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor that = (FontWeightInterceptor)other;
        return this.fontWeightAdjustment == that.fontWeightAdjustment;
    }

    @Override
    public final String toString() {
        return "AndroidFontResolveInterceptor(fontWeightAdjustment=" + this.fontWeightAdjustment + ')';
    }
}
