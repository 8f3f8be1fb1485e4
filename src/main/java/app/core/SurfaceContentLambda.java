/*
 * Captures every argument of one SurfaceComposables.Surface call so Compose can rerun it as a
 * two-argument function taking a Composer and a change mask. Each invoke replays Surface with the
 * stored state, modifier, shape and five long values, then returns the Unit instance.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda extends AbstractLambda implements Function2 {
    public final SurfaceState state;
    public final Modifier modifier;
    public final Shape shape;
    public final long background;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final long disabledContentColor;
    public final int changedFlags;

    public SurfaceContentLambda(SurfaceState state, Modifier modifier, Shape shape, long background,
            long contentColor, long borderColor, long disabledColor, long disabledContentColor, int changedFlags) {
        // Passes 2, matching the two arguments invoke receives.
        super(2);
        this.state = state;
        this.modifier = modifier;
        this.shape = shape;
        this.background = background;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.disabledContentColor = disabledContentColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask comes from the stored changedFlags with its lowest bit set, not from
        // changedArg: stored flags 6 become 7 before ChangedBits.updateChangedFlags.
        int changed = ChangedBits.updateChangedFlags(changedFlags | 1);
        SurfaceComposables.Surface(state, modifier, shape, background, contentColor, borderColor, disabledColor,
                disabledContentColor, composer, changed);
        return UnitValue.INSTANCE;
    }
}
