/*
 * Places content horizontally by a bias value. Instances with equal bias compare equal and hash
 * from the bias bits.
 */
package app.core;

public final class HorizontalBiasAlignment implements HorizontalAlignment {
    public final float bias;

    public HorizontalBiasAlignment(float bias) {
        this.bias = bias;
    }

    @Override
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        return Math.round((1 + bias) * ((space - size) / 2.0f));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalBiasAlignment)) {
            return false;
        }
        HorizontalBiasAlignment horizontalBiasAlignment = (HorizontalBiasAlignment) other;
        // Float.compare treats NaN as equal to itself and keeps 0.0 and -0.0 apart, which matches
        // the floatToIntBits hash.
        return Float.compare(this.bias, horizontalBiasAlignment.bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Horizontal(bias=");
        return FactoryWrapper.describe(stringBuilder, this.bias, ')');
    }
}
