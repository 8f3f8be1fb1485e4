/*
 * Corner size fixed in dp, turned into pixels by the given density regardless of the shape's size.
 */
package app.core;

public final class FloatCornerSize implements CornerSizeSpec {
    public final float size;

    public FloatCornerSize(float f) {
        this.size = f;
    }

    /**
     * The shape size j is ignored; only the density conversion of size counts.
     */
    @Override
    public final float resolve(long j, PixelDensity density) {
        return density.toPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal when DpValue.sameDp judges their sizes equal.
        return this == obj || ((obj instanceof FloatCornerSize) && DpValue.sameDp(this.size, ((FloatCornerSize) obj).size));
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
