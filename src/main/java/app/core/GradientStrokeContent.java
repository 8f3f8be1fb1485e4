/*
 * Draws a stroke whose paint uses a linear or radial gradient driven by three keyframe animations:
 * colours, start point and end point. The constructor converts the spec's cap and join into Paint
 * values for the base stroke and registers the three animations with the layer. On each draw, the
 * animation progress is rounded into a cache key, and the shader is rebuilt only when that key is
 * missing from the cache for its gradient type.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeContent extends StrokeContentBase {
    /**
     * Separate caches per gradient type; keys come from gradientHash, so equal rounded progress
     * reuses one shader.
     */
    public final LongCache linearGradientCache = new LongCache(null);
    public final LongCache radialGradientCache = new LongCache(null);
    public final RectF boundsRect = new RectF();
    public final int gradientType;
    public final boolean hidden;
    public final int cacheSteps;
    public final KeyframeAnimation colorAnimation;
    public final KeyframeAnimation startPointAnimation;
    public final KeyframeAnimation endPointAnimation;

    public GradientStrokeContent(DrawableHost drawableHost, BaseLayer baseLayer, GradientStrokeSpec spec) {
        // Cap ordinal 0 maps to BUTT, 1 to ROUND and anything else to SQUARE. Join ordinal 0 maps
        // to MITER, 1 to ROUND, 2 to BEVEL and anything else to null.
        super(drawableHost, baseLayer, FactoryWrapper.ordinal(spec.capType) != 0 ? FactoryWrapper.ordinal(spec.capType) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT, FactoryWrapper.ordinal(spec.joinType) != 0 ? FactoryWrapper.ordinal(spec.joinType) != 1 ? FactoryWrapper.ordinal(spec.joinType) != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER, spec.miterLimit, spec.opacity, spec.width, spec.lineDashPattern, spec.dashOffset);
        this.gradientType = spec.gradientType;
        this.hidden = spec.hidden;
        // This sets how finely progress is rounded for caching. A duration of 320 gives 10 steps;
        // a duration under 32 gives 0, so every key is the same.
        this.cacheSteps = (int) (drawableHost.composition.getDuration() / 32.0f);
        BaseAnimation colors = spec.gradientColor.createAnimation();
        this.colorAnimation = (KeyframeAnimation) colors;
        // The content listens so it can react to value changes, and the layer owns progress
        // updates; the same is done for each animation.
        colors.addListener(this);
        baseLayer.addAnimation(colors);
        BaseAnimation start = spec.startPoint.createAnimation();
        this.startPointAnimation = (KeyframeAnimation) start;
        start.addListener(this);
        baseLayer.addAnimation(start);
        BaseAnimation end = spec.endPoint.createAnimation();
        this.endPointAnimation = (KeyframeAnimation) end;
        end.addListener(this);
        baseLayer.addAnimation(end);
    }

    @Override // app.core.StrokeContentBase
    public final void draw(Canvas canvas, Matrix matrix, int i, ShadowSpec shadowSpec) {
        Shader shader;
        // A hidden stroke draws nothing, not even the base stroke.
        if (this.hidden) {
            return;
        }
        getBounds(this.boundsRect, matrix, false);
        // Type 1 builds a LinearGradient; any other value builds a RadialGradient.
        if (this.gradientType == 1) {
            long hash = gradientHash();
            LongCache linearCache = this.linearGradientCache;
            shader = (LinearGradient) linearCache.get(hash);
            if (shader == null) {
                PointF startPoint = (PointF) this.startPointAnimation.getValue();
                PointF endPoint = (PointF) this.endPointAnimation.getValue();
                GradientColors gradientColors = (GradientColors) this.colorAnimation.getValue();
                // CLAMP extends the end colours past the two points instead of repeating the
                // gradient.
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, gradientColors.colors, gradientColors.positions, Shader.TileMode.CLAMP);
                linearCache.put(hash, shader);
            }
        } else {
            long hash2 = gradientHash();
            LongCache radialCache = this.radialGradientCache;
            shader = (RadialGradient) radialCache.get(hash2);
            if (shader == null) {
                PointF startPoint2 = (PointF) this.startPointAnimation.getValue();
                PointF endPoint2 = (PointF) this.endPointAnimation.getValue();
                GradientColors gradientColors2 = (GradientColors) this.colorAnimation.getValue();
                // The radius is the distance from start to end; start (0,0) and end (3,4) give a
                // radius of 5.
                shader = new RadialGradient(startPoint2.x, startPoint2.y, (float) Math.hypot(endPoint2.x - startPoint2.x, endPoint2.y - startPoint2.y), gradientColors2.colors, gradientColors2.positions, Shader.TileMode.CLAMP);
                radialCache.put(hash2, shader);
            }
        }
        // The shader must be on the paint before the base class draws, since the base draws with
        // this paint.
        this.paint.setShader(shader);
        super.draw(canvas, matrix, i, shadowSpec);
    }

    // Cache key built from the animation progress values, quantized to the cache steps.
    public final int gradientHash() {
        // Each progress in the range 0 to 1 is scaled by cacheSteps and rounded. Steps 10 with
        // progress 0.5, 0.2 and 0 give 5, 2 and 0.
        float f = this.startPointAnimation.progress;
        float f2 = this.cacheSteps;
        int round = Math.round(f * f2);
        int round2 = Math.round(this.endPointAnimation.progress * f2);
        int round3 = Math.round(this.colorAnimation.progress * f2);
        // A zero rounded value skips its factor. Rounded values 5, 2, 0 give 527*5 = 2635, then
        // 2635*31*2 = 163370, and no third factor, since 527 is 17*31. All zeros give 17.
        int i = 17;
        if (round != 0) {
            i = 527 * round;
        }
        if (round2 != 0) {
            i = i * 31 * round2;
        }
        return round3 != 0 ? i * 31 * round3 : i;
    }
}
