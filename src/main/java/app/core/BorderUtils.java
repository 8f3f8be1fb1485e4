/*
 * Composable surface helpers that build a shaped container with optional border and shadow, and
 * pass a content color and an accumulated elevation down to their content. Border and
 * BorderWithBrush resolve omitted arguments from the i2 bitmask. They add their own tonal
 * elevation to the value already provided through cornerSizeLocal, then provide both values again
 * before composing the content lambda. borderModifier chains shadow, border, color and clip, and
 * resolveBorderColor tints the theme surface color according to elevation.
 */
package app.core;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public abstract class BorderUtils {
    /**
     * Composition local holding the elevation accumulated by enclosing surfaces, starting from
     * LocalDefaults.ZERO_ELEVATION.
     */
    public static final StaticLocal cornerSizeLocal = new StaticLocal(LocalDefaults.ZERO_ELEVATION);

    public static final void Border(Modifier modifier, Shape shape, long j, long j2, float f, float f2, StrokeSpec stroke, ComposableSlot content, Composer composer, int i, int i2) {
        // Each bit of i2 marks an argument the caller left out: 1 modifier, 2 shape, 4 color, 8
        // content color, 16 tonal elevation, 32 shadow elevation, 64 border. For example, i2 = 12
        // takes the theme surface color and then derives the content color from it, which is why j
        // is resolved first.
        if ((i2 & 1) != 0) {
            modifier = ModifierCompanion.EMPTY;
        }
        if ((i2 & 2) != 0) {
            shape = DefaultShapes.RECTANGLE;
        }
        if ((i2 & 4) != 0) {
            CompositionKey schemeKey = ColorSchemeLocals.COLOR_SCHEME;
            j = ((ThemePalette) ((ComposerImpl2) composer).consume(schemeKey)).surface;
        }
        long contentColor = (i2 & 8) != 0 ? ColorSchemeLocals.contentColorFor(j, composer) : j2;
        float elevation = (i2 & 16) != 0 ? 0 : f;
        float shadowElevation = (i2 & 32) != 0 ? 0 : f2;
        StrokeSpec border = (i2 & 64) != 0 ? null : stroke;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        StaticLocal local = cornerSizeLocal;
        // Nested surfaces stack: an inherited value of 2 plus an elevation of 3 gives 5, which is
        // what everything below this surface sees.
        float absoluteElevation = elevation + ((DpValue) composerImpl2.consume(local)).value;
        Providers.provide(new ProvidedEntry[]{ContentLocals.CONTENT_COLOR.provides(new ColorValue(contentColor)), local.provides(new DpValue(absoluteElevation))},
                SharedHelpers.composableLambda(-70914509, new SurfaceContent(modifier, shape, j, absoluteElevation, border, shadowElevation, content), composerImpl2), composerImpl2, 56);
    }

    public static final void BorderWithBrush(ClickAction onClick, Modifier modifier, boolean z, Shape shape, long j, long j2, float f, StrokeSpec stroke, InteractionHolder interactions, ComposableSlot content, Composer composer, int i, int i2) {
        // Uses the same bitmask idea with different bits: 4 enabled, 32 content color, 128 shadow
        // elevation, 256 border. Modifier, shape and color are always taken as given.
        boolean enabled = (i2 & 4) != 0 ? true : z;
        long contentColor = (i2 & 32) != 0 ? ColorSchemeLocals.contentColorFor(j, composer) : j2;
        // Tonal elevation is fixed at zero, so absoluteElevation equals the inherited value.
        float tonalElevation = 0;
        float shadowElevation = (i2 & 128) != 0 ? 0 : f;
        StrokeSpec border = (i2 & 256) != 0 ? null : stroke;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        StaticLocal local = cornerSizeLocal;
        float absoluteElevation = ((DpValue) composerImpl2.consume(local)).value + tonalElevation;
        Providers.provide(new ProvidedEntry[]{ContentLocals.CONTENT_COLOR.provides(new ColorValue(contentColor)), local.provides(new DpValue(absoluteElevation))},
                SharedHelpers.composableLambda(1279702876, new ClickableSurfaceContent(modifier, shape, j, absoluteElevation, border, interactions, enabled, onClick, shadowElevation, content), composerImpl2), composerImpl2, 56);
    }

    public static final Modifier borderModifier(Modifier modifier, Shape shape, long j, StrokeSpec stroke, float f) {
        Modifier extra = ModifierCompanion.EMPTY;
        // A shadow layer is added only when f is positive; zero or a negative value leaves the
        // chain as it is.
        Modifier shadowed = modifier.then(f > 0.0f ? androidx.compose.ui.graphics.a.b(0.0f, 0.0f, 0.0f, f, shape, 124895)
                : extra);
        // Without a stroke, extra stays the empty modifier, and then() adds nothing for it.
        if (stroke != null) {
            float width = stroke.width;
            BrushHolder brushHolder = stroke.brush;
            extra = new BorderModifierNodeElement(width, brushHolder, shape);
        }
        // The whole chain, including the color j applied with the shape, is finally clipped to the
        // shape.
        return ShapeClip.clip(androidx.compose.foundation.a.b(shadowed.then(extra), j, shape), shape);
    }

    public static final long resolveBorderColor(long j, float f, Composer composer) {
        CompositionKey schemeKey = ColorSchemeLocals.COLOR_SCHEME;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        ThemePalette palette = (ThemePalette) composerImpl2.consume(schemeKey);
        boolean tonalEnabled = ((Boolean) composerImpl2.consume(ColorSchemeLocals.TONAL_ENABLED)).booleanValue();
        long surface = palette.surface;
        // Only the exact theme surface color is tinted, and only when TONAL_ENABLED is true; any
        // other color is returned unchanged.
        if (ColorValue.sameColor(j, surface) && tonalEnabled) {
            if (DpValue.sameDp(f, 0)) {
                return surface;
            }
            // Tint alpha grows logarithmically with the elevation.
            return AppUtils.blendColors(ColorValue.withAlpha(palette.surfaceTint, (((float) Math.log(f + 1)) * 4.5f + 2.0f) / 100.0f), surface);
        }
        return j;
    }
}
