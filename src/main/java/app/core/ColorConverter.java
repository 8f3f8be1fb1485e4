/*
 * Converts colors between a three-component model and packed values, and the variant field picks
 * one of two behaviours. Variant 0 runs CIE Lab to and from XYZ, scaled per axis by oo.C, while
 * any other variant only clamps each component to -2..2. a and b report each component's upper and
 * lower bound. d and e together produce the three output components: d packs the first two as
 * float bits in one long, and e returns the third. f goes the other way and hands its clamped
 * result to AppUtils.packColor.
 */
package app.core;

public final class ColorConverter extends xe0 {

    /**
     * 0 selects the Lab path in every switch; any other value falls to the clamping default.
     */
    public final int variant;

    public ColorConverter(int id, int variant, long model, String name) {
        super(id, model, name);
        this.variant = variant;
    }

    @Override // x.xe0
    public final float a(int component) {
        switch (this.variant) {
            case 0:
                return component == 0 ? 100.0f : 128.0f;
            default:
                return 2.0f;
        }
    }

    @Override // x.xe0
    public final float b(int component) {
        switch (this.variant) {
            case 0:
                return component == 0 ? 0.0f : -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override // x.xe0
    public final long d(float v0, float v1, float v2) {
        switch (this.variant) {
            case 0:
                float lightness = v0 < 0.0f ? 0.0f : v0 > 100.0f ? 100.0f : v0;
                float offset = (v1 < -128.0f ? -128.0f : v1 > 128.0f ? 128.0f : v1) * 0.002f;
                // base is f(Y), and adding a/500 (0.002 times a) gives f(X); each is cubed above
                // the threshold or put through the linear segment below it. Example: L=100 and a=0
                // give base 1 and both cubes 1, so the result packs oo.C[0] high and oo.C[1] low.
                float base = (lightness + 16.0f) / 116.0f;
                float shifted = base + offset;
                float cubeX = shifted > 0.20689656f ? shifted * shifted * shifted : (shifted - 0.13793103f) * 0.12841855f;
                float cubeY = base > 0.20689656f ? base * base * base : (base - 0.13793103f) * 0.12841855f;
                float[] scale = oo.C;
                long highBits = Float.floatToRawIntBits(cubeX * scale[0]);
                // X goes in the high 32 bits and Y in the low 32; the mask stops a negative Y's
                // sign extension from filling the high half.
                return (Float.floatToRawIntBits(cubeY * scale[1]) & 4294967295L) | (highBits << 32);
            default:
                float first = v0 < -2.0f ? -2.0f : v0 > 2.0f ? 2.0f : v0;
                float second = v1 < -2.0f ? -2.0f : v1 > 2.0f ? 2.0f : v1;
                // Only the first two clamped components are packed here; the third comes from e.
                return (Float.floatToRawIntBits(second) & 4294967295L) | ((long) Float.floatToRawIntBits(first) << 32);
        }
    }

    /**
     * Third component: for variant 0, Z comes from f(Y) minus b/200 (0.005 times b), cubed or made
     * linear, then scaled by oo.C[2]; v1 is not read.
     */
    @Override // x.xe0
    public final float e(float v0, float v1, float v2) {
        switch (this.variant) {
            case 0:
                float lightness = v0 < 0.0f ? 0.0f : v0 > 100.0f ? 100.0f : v0;
                float clamped = v2 < -128.0f ? -128.0f : v2 > 128.0f ? 128.0f : v2;
                float base = ((lightness + 16.0f) / 116.0f) - (0.005f * clamped);
                float cube = base > 0.20689656f ? base * base * base : (base - 0.13793103f) * 0.12841855f;
                float[] scale = oo.C;
                return cube * scale[2];
            default:
                float third = v2 < -2.0f ? -2.0f : v2 > 2.0f ? 2.0f : v2;
                return third;
        }
    }

    /**
     * Inverse of d and e for variant 0: XYZ is divided by oo.C and each ratio is cube-rooted above
     * 0.008856452 or mapped linearly below it. L, a and b are formed from the roots and clamped to
     * their ranges before packing with alpha for target. Example: inputs equal to oo.C give ratios
     * of 1 and roots of 1, so L=100, a=0 and b=0.
     */
    @Override // x.xe0
    public final long f(float v0, float v1, float v2, float alpha, xe0 target) {
        switch (this.variant) {
            case 0:
                float ratioX = v0 / oo.C[0];
                float ratioY = v1 / oo.C[1];
                float ratioZ = v2 / oo.C[2];
                float rootX = ratioX > 0.008856452f ? (float) Math.cbrt(ratioX) : (ratioX * 7.787037f) + 0.13793103f;
                float rootY = ratioY > 0.008856452f ? (float) Math.cbrt(ratioY) : (ratioY * 7.787037f) + 0.13793103f;
                float rootZ = ratioZ > 0.008856452f ? (float) Math.cbrt(ratioZ) : (ratioZ * 7.787037f) + 0.13793103f;
                float lightness = (116.0f * rootY) - 16.0f;
                float chromaA = (rootX - rootY) * 500.0f;
                float chromaB = (rootY - rootZ) * 200.0f;
                return AppUtils.packColor(
                        lightness < 0.0f ? 0.0f : lightness > 100.0f ? 100.0f : lightness,
                        chromaA < -128.0f ? -128.0f : chromaA > 128.0f ? 128.0f : chromaA,
                        chromaB < -128.0f ? -128.0f : chromaB > 128.0f ? 128.0f : chromaB,
                        alpha, target);
            default:
                // Other variants pass the three components through, clamped to -2..2.
                float first = v0 < -2.0f ? -2.0f : v0 > 2.0f ? 2.0f : v0;
                float second = v1 < -2.0f ? -2.0f : v1 > 2.0f ? 2.0f : v1;
                float third = v2 < -2.0f ? -2.0f : v2 > 2.0f ? 2.0f : v2;
                return AppUtils.packColor(first, second, third, alpha, target);
        }
    }
}
