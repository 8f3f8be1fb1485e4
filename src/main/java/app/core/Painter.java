/*
 * Base for drawable content that remembers the alpha, color filter and layout direction it last
 * applied. It calls the matching hook only when a draw call brings a different value. draw()
 * adjusts the canvas transform around onDraw and reverses the adjustment afterwards.
 */
package app.core;

public abstract class Painter {

    public Size colorFilter;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public DrawingContext drawContext;
    public float alpha = 1.0f;

    public Painter() {
    }

    public abstract long intrinsicSize();

    public abstract void onDraw(DrawScopeReceiver drawScope);

    public abstract void applyAlpha(float alpha);

    public abstract void applyColorFilter(Size colorFilter);

    public void onLayoutDirectionChanged(LayoutDirection direction) {
    }

    public final void draw(DrawScopeReceiver drawScope, long size, float alpha, Size colorFilter) {
        CanvasDrawScope thisRef = drawScope.canvas;
        if (this.alpha != alpha) {
            applyAlpha(alpha);
            this.alpha = alpha;
        }

        if (!Checks.areEqual(this.colorFilter, colorFilter)) {
            applyColorFilter(colorFilter);
            this.colorFilter = colorFilter;
        }

        LayoutDirection role = drawScope.getLayoutDirection();
        if (layoutDirection != role) {
            onLayoutDirectionChanged(role);
            layoutDirection = role;
        }

        // Each size packs its width's float bits in the high 32 bits and its height's in the low
        // 32. max and min are the spare width and height: a 100x50 scope with a 60x50 size gives
        // 40 and 0.
        float max = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - Float.intBitsToFloat((int)(size >> 32));
        float min = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - Float.intBitsToFloat((int)(size & 4294967295L));
        ((EpgFlow) thisRef.drawContext.transform).clipRect(0.0f, 0.0f, max, min);

        try {
            // onDraw is skipped when alpha or either dimension is zero or less. The finally block
            // still applies the negated values.
            if (alpha > 0.0f
                    && Float.intBitsToFloat((int)(size >> 32)) > 0.0f
                    && Float.intBitsToFloat((int)(size & 4294967295L)) > 0.0f) {
                onDraw(drawScope);
            }
        } finally {
            ((EpgFlow) thisRef.drawContext.transform).clipRect(-0.0f, -0.0f, -max, -min);
        }

    }
}
