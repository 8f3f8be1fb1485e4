/*
 * Alignment value carrying one horizontal offset, dx, with value equality.
 */
package app.core;

public final class RelativeHorizontalOffset extends AlignmentBase {
    public final float dx;

    public RelativeHorizontalOffset(float dx) {
        super(3);
        this.dx = dx;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof RelativeHorizontalOffset)) {
            return false;
        }

        // Float.compare makes NaN equal NaN and 0.0 differ from -0.0, which matches floatToIntBits
        // in hashCode.
        return Float.compare(this.dx, ((RelativeHorizontalOffset) other).dx) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.dx);
    }

    public final String toString() {
        // Prints the label RelativeHorizontalTo, not the class name; for example, dx 2.5 prints as
        // RelativeHorizontalTo(dx=2.5).
        return FactoryWrapper.appendAndClose(new StringBuilder("RelativeHorizontalTo(dx="), this.dx, ')');
    }
}
