/*
 * Computes a vertical offset for content of height i inside the height held in the low 32 bits of
 * j, keeping a margin above and below when the content fits. equals compares alignment and margin,
 * and hashCode mixes alignment.a with margin.
 */
package app.core;

public final class VerticalArrangement implements q53 {
    public final kx alignment;
    public final int margin;

    public VerticalArrangement(kx alignment, int margin) {
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public final int a(g62 bounds, long j, int i) {
        int i2 = (int) (j & 4294967295L);
        int i3 = this.margin;
        // Too little room for the margins: center the content instead.
        if (i >= i2 - (i3 * 2)) {
            // The factor (1 + 0.0f) equals 1, so the result is half the free space, rounded.
            // Example: i2=100, i=90 and margin 10 give 90 >= 80, so round(5.0) = 5.
            return Math.round((1 + 0.0f) * ((i2 - i) / 2.0f));
        }
        // The alignment's offset goes to oo.p with bounds margin and i2 - margin - i; for example,
        // i2=100, i=50 and margin 10 give bounds 10 and 40.
        return oo.p(this.alignment.a(i, i2), i3, (i2 - i3) - i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof VerticalArrangement) && this.alignment.equals(((VerticalArrangement) obj).alignment) && this.margin == ((VerticalArrangement) obj).margin) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (Float.floatToIntBits(this.alignment.a) * 31) + this.margin;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(alignment=");
        sb.append(this.alignment);
        sb.append(", margin=");
        return lq0.j(sb, this.margin, ')');
    }
}
