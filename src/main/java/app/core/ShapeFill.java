/*
 * Immutable fill settings: whether filling is on, the path fill type, color and brush values, and
 * anti-aliasing. a(...) builds a yj1 from the e03 and lw arguments plus this object.
 */
package app.core;

import android.graphics.Path;

public final class ShapeFill implements gm0 {
    public final boolean antiAlias;
    public final re brush;
    public final re color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, re color, re brush, boolean antiAlias) {
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.brush = brush;
        this.antiAlias = antiAlias;
    }

    @Override
    public final rl0 a(e03 e03Value, qz2 qz2Value, lw lwValue) {
        return new yj1(e03Value, lwValue, this);
    }

    /**
     * Only fillEnabled is written out. The other settings do not appear in the string.
     */
    public final String toString() {
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
