/*
 * Draws rectangles, circles, lines, arcs, rounded rectangles, paths and images onto the DrawCanvas
 * held in state. It reuses one lazily created fill paint and one stroke paint across calls. Each
 * draw method gets its paint through obtainPaintFor, then configures it with obtainPaint for brush
 * or image draws, or applyPaint for solid colours, and hands decoded coordinates to the canvas.
 * Both helpers call a setter only when the paint's current value differs. Geometry arrives packed
 * in longs, with x or width as float bits in the high 32 bits and y or height in the low 32 bits;
 * unit conversions read density and font scale from state.density.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Shader;

public final class CanvasDrawer implements DrawingScope {
    /**
     * These paints are created on first use and the same objects are changed by every later draw,
     * so each draw resets the properties it depends on instead of trusting earlier values.
     */
    public PaintWrapper strokePaint;
    public PaintWrapper fillPaint;
    public final PendingPlayback drawContext;
    public final DrawState state;

    /**
     * Starts with ComposeLambdas.keyA density, left-to-right direction, a no-op canvas and size 0;
     * state is assigned before the draw context is built from this.
     */
    public CanvasDrawer() {
        ScreenDensity density = ComposeLambdas.keyA;
        WritingDirection layoutDirection = WritingDirection.Ltr;
        DrawCanvas canvas = NoOpCanvas.INSTANCE;
        DrawState state = new DrawState();
        state.density = density;
        state.layoutDirection = layoutDirection;
        state.canvas = canvas;
        long size = 0;
        state.size = size;

        this.state = state;
        this.drawContext = new PendingPlayback(this);
    }

    @Override
    public final void drawImage(PathShape image, PaintBrush brush, float alpha, PaintStyle style, int blendMode) {
        // Draws the PathShape through canvas.drawPath with a paint that obtainPaint builds from
        // the brush, style, alpha and blend mode, always at filter quality 1.
        DrawCanvas canvas = state.canvas;
        PaintWrapper paint = obtainPaint(brush, style, alpha, null, blendMode, 1);
        canvas.drawPath(image, paint);
    }

    /**
     * Draws the BitmapImage through canvas.drawImage with the fill paint, no brush (so the default
     * colour), full alpha, blend mode 3 and filter quality 1; only the colour filter varies.
     */
    public final void fillPath(BitmapImage path, ColorFilterSpec colorFilter) {
        DrawCanvas canvas = state.canvas;
        PaintWrapper paint = obtainPaint(null, FillStyle.INSTANCE, 1.0f, colorFilter, 3, 1);
        canvas.drawImage(path, paint);
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, float alpha, ColorFilterSpec colorFilter, int blendMode) {
        long l2 = topLeft;
        long l3 = size;
        DrawCanvas canvas = state.canvas;

        // Left and top come from topLeft; right and bottom add the matching halves of size. For
        // topLeft (10, 20) and size (30, 40) the rectangle is 10, 20, 40, 60.
        float f2 = Float.intBitsToFloat((int) (l2 >> 32));
        float f3 = Float.intBitsToFloat((int) (l2 & 0xFFFFFFFFL));
        float f4 = Float.intBitsToFloat((int) (l2 >> 32)) +
                Float.intBitsToFloat((int) (l3 >> 32));
        float f5 = Float.intBitsToFloat((int) (l2 & 0xFFFFFFFFL)) +
                Float.intBitsToFloat((int) (l3 & 0xFFFFFFFFL));

        FillStyle style2 = FillStyle.INSTANCE;
        // applyPaint folds alpha into the colour's own alpha rather than setting a separate paint
        // alpha.
        PaintWrapper paint = applyPaint(this, color, style2, alpha, colorFilter, blendMode);

        canvas.drawRect(f2, f3, f4, f5, paint);
    }

    @Override
    public final void drawCircle(long color, long center, float radius) {
        DrawCanvas canvas = state.canvas;
        FillStyle style = FillStyle.INSTANCE;
        // Always fills, with full alpha, no colour filter and blend mode 3, since there are no
        // style or alpha parameters.
        PaintWrapper paint = applyPaint(this, color, style, 1.0f, null, 3);
        canvas.drawCircle(radius, center, paint);
    }

    @Override
    public final void drawLine(long color, long start, long end, float strokeWidth, int cap) {
        DrawCanvas canvas = state.canvas;
        // Takes the stroke paint directly instead of going through obtainPaintFor, so width and
        // cap come from the arguments and miter 4 and join 0 are fixed here, not taken from a
        // StrokeStyle.
        PaintWrapper paint = strokePaint;
        if (paint == null) {
            paint = ProfileUtils.newPaint();
            paint.setStyle(1);
            strokePaint = paint;
        }

        Paint nativePaint = (Paint) paint.internalPaint;
        // Each check compares before setting, so an unchanged paint costs only reads; shader,
        // colour filter and blend mode are reset because an earlier draw on this shared paint may
        // have left them set.
        if (!ColorUtils.sameColor(AppUtils.toHighBits(nativePaint.getColor()), color)) {
            paint.setColor(color);
        }
        Shader shader = (Shader) paint.shader;
        if (shader != null) {
            paint.setShader(null);
        }
        if (!Checks.areEqual((ColorFilterSpec) paint.colorFilter, null)) {
            paint.setColorFilter(null);
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3);
        }
        if (nativePaint.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
        }
        if (nativePaint.getStrokeMiter() != 4.0f) {
            nativePaint.setStrokeMiter(4.0f);
        }
        if (paint.getStrokeCap() != cap) {
            paint.setStrokeCap(cap);
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0);
        }
        // Bitmap filtering is only ever switched on here, never off.
        if (!nativePaint.isFilterBitmap()) {
            paint.setFilterQuality(1);
        }
        canvas.drawLine(start, end, paint);
    }

    @Override
    public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, PaintStyle style) {
        long l2 = topLeft;
        long l3 = size;
        DrawCanvas canvas = state.canvas;

        // Decoded exactly as in drawRect; the bounds and both angles go unchanged to
        // canvas.drawArc.
        float f2 = Float.intBitsToFloat((int) (l2 >> 32));
        float f3 = Float.intBitsToFloat((int) (l2 & 0xFFFFFFFFL));
        float f4 = Float.intBitsToFloat((int) (l2 >> 32)) +
                Float.intBitsToFloat((int) (l3 >> 32));
        float f5 = Float.intBitsToFloat((int) (l2 & 0xFFFFFFFFL)) +
                Float.intBitsToFloat((int) (l3 & 0xFFFFFFFFL));

        PaintWrapper paint = applyPaint(this, color, style, 1.0f, null, 3);

        canvas.drawArc(f2, f3, f4, f5, startAngle, sweepAngle, paint);
    }

    @Override
    public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius, PaintStyle style) {
        long l2 = topLeft;
        long l3 = size;
        long l4 = cornerRadius;
        DrawCanvas canvas = state.canvas;

        float f2 = Float.intBitsToFloat((int) (l2 >> 32));
        float f3 = Float.intBitsToFloat((int) (l2 & 0xFFFFFFFFL));
        float f4 = Float.intBitsToFloat((int) (l2 >> 32)) +
                Float.intBitsToFloat((int) (l3 >> 32));
        float f5 = Float.intBitsToFloat((int) (l2 & 0xFFFFFFFFL)) +
                Float.intBitsToFloat((int) (l3 & 0xFFFFFFFFL));
        // The corner radius is packed the same way: its high half becomes the x radius and its low
        // half the y radius.
        float f6 = Float.intBitsToFloat((int) (l4 >> 32));
        float f7 = Float.intBitsToFloat((int) (l4 & 0xFFFFFFFFL));

        PaintWrapper paint = applyPaint(this, color, style, 1.0f, null, 3);
        canvas.drawRoundRect(f2, f3, f4, f5, f6, f7, paint);
    }

    @Override
    public final void drawBitmap(PathShape image, long color) {
        DrawCanvas canvas = state.canvas;
        // Fills the PathShape with the solid colour through canvas.drawPath, at full alpha and
        // blend mode 3.
        PaintWrapper paint = applyPaint(this, color, FillStyle.INSTANCE, 1.0f, null, 3);
        canvas.drawPath(image, paint);
    }

    @Override
    public final void drawPath(BitmapImage path, long topLeft, long size, long color, float alpha, ColorFilterSpec colorFilter, int filterQuality) {
        DrawCanvas canvas = state.canvas;
        FillStyle style2 = FillStyle.INSTANCE;
        // topLeft, size and color go unchanged to canvas.drawImageRect; only the paint is built
        // here, with no brush, fill style and the caller's alpha, filter and filter quality.
        PaintWrapper paint = obtainPaint(null, style2, alpha, colorFilter, 3, filterQuality);
        canvas.drawImageRect(path, topLeft, size, color, paint);
    }

    /**
     * Returns the shared fill paint for FillStyle.INSTANCE or the shared stroke paint for any
     * StrokeStyle, creating it with style 0 or 1 on first use. For a stroke, width, cap, miter and
     * join are copied only where they differ, so a width-4 stroke following a width-2 one with the
     * same cap, miter and join triggers only setStrokeWidth.
     */
    public final PaintWrapper obtainPaintFor(PaintStyle style) {
        FillStyle fill = FillStyle.INSTANCE;
        if (Checks.areEqual(style, fill)) {
            PaintWrapper paint = fillPaint;
            if (paint == null) {
                paint = ProfileUtils.newPaint();
                paint.setStyle(0);
                fillPaint = paint;
            }
            return paint;
        } else if (style instanceof StrokeStyle) {
            PaintWrapper stroke = strokePaint;
            if (stroke == null) {
                stroke = ProfileUtils.newPaint();
                stroke.setStyle(1);
                strokePaint = stroke;
            }
            // Width and miter are read from the platform Paint, while cap and join are read
            // through the wrapper's getters.
            Paint nativePaint = (Paint) stroke.internalPaint;
            float width = nativePaint.getStrokeWidth();
            StrokeStyle sw = (StrokeStyle) style;
            if (width != sw.width) {
                stroke.setStrokeWidth(sw.width);
            }
            int cap = stroke.getStrokeCap();
            if (cap != sw.cap) {
                stroke.setStrokeCap(sw.cap);
            }
            float miter = nativePaint.getStrokeMiter();
            if (miter != sw.miter) {
                nativePaint.setStrokeMiter(sw.miter);
            }
            int join = stroke.getStrokeJoin();
            if (join != sw.join) {
                stroke.setStrokeJoin(sw.join);
            }
            return stroke;
        } else {
            // No other PaintStyle is supported; the null return is reached only if
            // throwInternalError returns.
            ProcessorDispatch.throwInternalError();
            return null;
        }
    }

    /**
     * With a brush, the brush writes into the paint using the alpha and the current draw size.
     * Without one, the shader is cleared, the colour is reset to ColorUtils.DEFAULT_COLOR, and
     * alpha is set on its own.
     */
    public final PaintWrapper obtainPaint(PaintBrush brush, PaintStyle style, float alpha, ColorFilterSpec effect, int blendMode, int filterQuality) {
        PaintWrapper paint = obtainPaintFor(style);
        if (brush != null) {
            brush.applyTo(alpha, drawContext.getSize(), paint);
        } else {
            Paint nativePaint = (Paint) paint.internalPaint;
            Shader shader = (Shader) paint.shader;
            if (shader != null) {
                paint.setShader(null);
            }

            long currentColor = AppUtils.toHighBits(nativePaint.getColor());
            long defaultColor = ColorUtils.DEFAULT_COLOR;
            if (!ColorUtils.sameColor(currentColor, defaultColor)) {
                paint.setColor(defaultColor);
            }

            // Platform alpha is an int from 0 to 255 and is scaled to 0–1 before comparing; a
            // stored 127 reads back as about 0.498, which differs from 0.5, so setAlpha runs again
            // on each such call.
            float alphaCurrent = nativePaint.getAlpha() / 255f;
            if (alphaCurrent != alpha) {
                paint.setAlpha(alpha);
            }
        }
        // Colour filter, blend mode and filter quality are applied on both the brush and the
        // no-brush paths.
        if (!Checks.areEqual((ColorFilterSpec) paint.colorFilter, effect)) {
            paint.setColorFilter(effect);
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode);
        }
        // Filtering on maps to 1 and off to 0, so filterQuality is compared on that 0/1 scale; any
        // other requested value always reaches setFilterQuality.
        int currentFilter = ((Paint) paint.internalPaint).isFilterBitmap() ? 1 : 0;
        if (currentFilter == filterQuality) {
            return paint;
        }
        paint.setFilterQuality(filterQuality);
        return paint;
    }

    @Override
    public final PendingPlayback getDrawContext() {
        return this.drawContext;
    }

    @Override
    public final long getSizeRounded() {
        return AppUtils3.halveFloatPair(drawContext.getSize());
    }

    @Override
    public final int toIntPx(float $this$toIntPx) {
        // These bodiless conversions delegate to CrashReporter, passing this drawer along with the
        // value.
        return CrashReporter.toIntPx($this$toIntPx, this);
    }

    @Override
    public final long toPxSize(long $this$toPxSize) {
        return CrashReporter.toPxSize($this$toPxSize, this);
    }

    @Override
    public final long toSp(float $this$toSp) {
        // The value is first divided by density through toDp, and CrashReporter then produces the
        // sp result.
        return CrashReporter.toSp(toDp($this$toSp), this);
    }

    @Override
    public final float toSpFromSize(long $this$toSpFromSize) {
        return CrashReporter.toSpFromSize($this$toSpFromSize, this);
    }

    @Override
    public final float getFontScale() {
        return state.density.getFontScale();
    }

    @Override
    public final long getSize() {
        return drawContext.getSize();
    }

    @Override
    public final float intToDp(int $this$intToDp) {
        // Divides pixels by density: 30 at density 3.0 gives 10.0.
        float density = getDensity();
        return $this$intToDp / density;
    }

    @Override
    public final float toDpFromPx(long $this$toDpFromPx) {
        return CrashReporter.toDpFromPx($this$toDpFromPx, this);
    }

    @Override
    public final float toDp(float $this$toDp) {
        float density = getDensity();
        return $this$toDp / density;
    }

    @Override
    public final float getDensity() {
        return state.density.getDensity();
    }

    @Override
    public final float toPx(float $this$toPx) {
        float density = getDensity();
        // Multiplies by density: 10 at density 2.5 gives 25.0 pixels.
        return density * $this$toPx;
    }

    @Override
    public final WritingDirection getLayoutDirection() {
        return state.layoutDirection;
    }

    @Override
    public final float toSpFromPx(long $this$toSpFromPx) {
        return CrashReporter.toSpFromPx($this$toSpFromPx, this);
    }

    /**
     * Solid-colour counterpart of obtainPaint: gets the paint for the style, sets the colour,
     * clears any shader and applies the filter and blend mode, changing only what differs.
     */
    public static PaintWrapper applyPaint(
            CanvasDrawer this_,
            long color,
            PaintStyle style,
            float alpha,
            ColorFilterSpec effect,
            int blendMode) {
        PaintWrapper paint = this_.obtainPaintFor(style);
        if (alpha != 1.0f) {
            // A colour with alpha 0.8 drawn at alpha 0.5 is set with alpha 0.4; at alpha 1.0 the
            // colour is used as given.
            color = ColorUtils.withAlpha(color, ColorUtils.alphaOf(color) * alpha);
        }
        Paint js = (Paint) paint.internalPaint;
        long current = AppUtils.toHighBits(js.getColor());
        if (!ColorUtils.sameColor(current, color)) {
            paint.setColor(color);
        }
        Shader shader = (Shader) paint.shader;
        if (shader != null) {
            paint.setShader(null);
        }
        if (!Checks.areEqual((ColorFilterSpec) paint.colorFilter, effect)) {
            paint.setColorFilter(effect);
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode);
        }
        // As in drawLine, bitmap filtering is only switched on and then left on.
        boolean filter = js.isFilterBitmap();
        if (filter) {
            return paint;
        }
        paint.setFilterQuality(1);
        return paint;
    }
}
