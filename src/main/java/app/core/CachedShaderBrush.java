/*
 * Paints with a shader that is built once for a given size and then reused. applyTo rebuilds the
 * cached shader only when no holder exists or the size has changed, and drops the cache when the
 * size is unspecified. It then pushes color, shader and alpha onto the DrawPaint only where they
 * differ from the paint's current values. Subclasses supply createShader.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class CachedShaderBrush extends PaintBrush {
    public TypedHolder cachedShader;
    /**
     * Starts at the same value applyTo writes back when it is given an unspecified size.
     */
    public long cachedSize = 9205357640488583168L;

    public abstract Shader createShader(long size);

    @Override
    public final void applyTo(float alpha, long size, DrawPaint drawPaint) {
        TypedHolder initialCachedShader = this.cachedShader;
        // The cache is kept only when a holder exists and cachedSize matches the requested size;
        // otherwise it is rebuilt or cleared.
        if ((initialCachedShader == null) || (!InputSourceUtil.isSameSize(this.cachedSize, size))) {
            if (InputSourceUtil.isUnspecified(size)) {
                this.cachedShader = null;
                this.cachedSize = 9205357640488583168L;
                initialCachedShader = null;
            } else {
                initialCachedShader = this.cachedShader;
                if (initialCachedShader == null) {
                    // The holder is created once and reused; later size changes only replace its
                    // value.
                    initialCachedShader = new TypedHolder(24, false);
                    this.cachedShader = initialCachedShader;
                }
                initialCachedShader.value = this.createShader(size);
                this.cachedShader = initialCachedShader;
                this.cachedSize = size;
            }
        }
        Paint paint = (Paint) drawPaint.paint;
        long currentColor = AppUtils.toHighBits(paint.getColor());
        long targetColor = AppUtils.toHighBits(0xFF000000);
        if (!ColorUtils.isEqual(currentColor, targetColor)) {
            // The paint color is forced to opaque black whenever it differs.
            drawPaint.setColor(targetColor);
        }
        Shader shader = null;
        // setShader is called only when the paint's shader differs from the cached one. A cleared
        // cache sets a null shader.
        if (!Checks.equalsNullable((Shader) drawPaint.shader,
                (initialCachedShader != null ? (Shader) initialCachedShader.value : null))) {
            if (initialCachedShader != null) {
                shader = (Shader) initialCachedShader.value;
            }
            drawPaint.setShader(shader);
        }
        // Alpha is compared on the 0 to 1 scale. For example, a paint alpha of 255 gives 1.0f, so
        // an alpha argument of 1.0f skips setAlpha.
        if (((float) paint.getAlpha()) / 255.0f == alpha) {
            return;
        }
        drawPaint.setAlpha(alpha);
    }
}
