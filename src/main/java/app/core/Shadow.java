/*
 * Immutable shadow value of color, offset and blur radius, compared field by field and hashed as
 * ((color hash × 31) + offset hash) × 31 + blur bits.
 */
package app.core;

import app.core.vg3;

public final class Shadow {
    public static final Shadow DEFAULT = new Shadow();
    public final float blurRadius;
    public final long color;
    public final long offset;

    public Shadow() {
        // Default: the color AppUtils.shiftLeft32 builds from its constant, zero offset and no
        // blur; DEFAULT is one shared instance of it.
        this(AppUtils.shiftLeft32(4278190080L), 0L, 0.0f);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Shadow) {
                Shadow shadow = (Shadow) other;
                // Color and offset compare through their helpers, ColorUtils.areEqual and vg3.b;
                // blur radius uses plain float ==.
                if (ColorUtils.areEqual(this.color, shadow.color) && vg3.b(this.offset, shadow.offset) && this.blurRadius == shadow.blurRadius) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorUtils.token;
        return Float.floatToIntBits(this.blurRadius) + ((vg3.f(this.offset) + (DeserializationUtils.hashLong(this.color) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Shadow(color=");
        StringJoin.appendColor(this.color, ", offset=", sb);
        sb.append((Object) vg3.j(this.offset));
        sb.append(", blurRadius=");
        // Produces Shadow(color=..., offset=..., blurRadius=...), with the closing parenthesis
        // added by appendFloat.
        return FactoryWrapper.appendFloat(sb, this.blurRadius, ')');
    }

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }
}
