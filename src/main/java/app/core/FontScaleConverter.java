/*
 * Converts font sizes between sp and dp using two equal-length lookup tables, with
 * interpolateCurve doing the lookup. toDp treats fromSpValues as the input points and toDpValues
 * as the outputs, and toSp swaps the two. Equality, hashing and the text form all use the array
 * contents, not array identity.
 */
package app.core;

import java.util.Arrays;

public final class FontScaleConverter implements FloatMapper {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Each index pairs one sp point with one dp point, so the tables must be non-empty and the
        // same length.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            ProcessorDispatch.throwIllegalArgument("Array lengths must match and be nonzero");
            throw null;
        }
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public final float toSp(float value) {
        return PlatformCompat.interpolateCurve(value, this.toDpValues, this.fromSpValues);
    }

    @Override
    public final float toDp(float value) {
        return PlatformCompat.interpolateCurve(value, this.fromSpValues, this.toDpValues);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) obj;
        return Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues);
    }

    public final int hashCode() {
        // Computed as 31 times the fromSpValues hash plus the toDpValues hash. This agrees with
        // equals, which compares both arrays element by element.
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    public final String toString() {
        String arrays = Arrays.toString(this.fromSpValues);
        String arrays2 = Arrays.toString(this.toDpValues);
        return "FontScaleConverter{fromSpValues=" + arrays + ", toDpValues=" + arrays2 + "}";
    }
}
