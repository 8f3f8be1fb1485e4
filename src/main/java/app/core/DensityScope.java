/*
 * Declares unit conversions among sp, dp and pixels, plus the density and font scale those
 * conversions use.
 */
package app.core;

public interface DensityScope {
    long toSp(float value);

    float toDp(int value);

    float toDp(float value);

    float getFontScale();

    float toPx(float value);

    int roundToPx(float value);

    float getDensity();

    long toDpSize(long value);

    float toPx(long value);

    long toPxSize(long value);

    float toDp(long value);
}
