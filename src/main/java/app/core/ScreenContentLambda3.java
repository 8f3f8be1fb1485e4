/*
 * Captured argument set for Checks.inputField, run as a two-argument composable lambda. invoke
 * reads the caller's integer only as a number. It then forwards the fifteen stored values, the
 * composer and the two flag words in constructor order.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda3 extends AbstractLambda implements Function2 {
    public final Rows rows;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final Overlay overlay;
    public final Function1 onDismiss;
    public final PlayerView2 playerView;
    public final BrushHolder brush;
    public final boolean enabled;
    public final int index;
    public final int index2;
    public final ColorHolder extra;
    public final SpacingHolder spacing;
    public final boolean loading;
    public final ContentFunction content;
    /**
     * Changed-flag words captured at construction; the caller's integer never replaces them.
     */
    public final int flags;
    public final int flags2;

    /**
     * Arguments are stored by position: each parameter lands in the field at the same position,
     * whatever its name, and invoke passes them back in that order.
     */
    public ScreenContentLambda3(Rows rows, Function1 paths, Modifier modifier, TextStyle textStyle, Overlay onDropdownSelected, Function1 data, PlayerView2 anchor, BrushHolder bounds, boolean positions, int lines, int instance, ColorHolder path, SpacingHolder viewportRect, boolean openProgressManually, ContentFunction dropdownIds, int text, int limit) {
        super(2);
        this.rows = rows;
        this.onValueChange = paths;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.overlay = onDropdownSelected;
        this.onDismiss = data;
        this.playerView = anchor;
        this.brush = bounds;
        this.enabled = positions;
        this.index = lines;
        this.index2 = instance;
        this.extra = path;
        this.spacing = viewportRect;
        this.loading = openProgressManually;
        this.content = dropdownIds;
        this.flags = text;
        this.flags2 = limit;
    }

    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();

        // Both flag words go through updateFlags, and the first also gets bit 0 set beforehand:
        // flags 6 becomes 7, and flags 7 stays 7.
        int flags = this.flags | 1;
        Checks.inputField(this.rows, this.onValueChange, this.modifier, this.textStyle, this.overlay, this.onDismiss, this.playerView, this.brush, this.enabled, this.index, this.index2, this.extra, this.spacing, this.loading, this.content, composer, ChangedBits.updateFlags(flags), ChangedBits.updateFlags(this.flags2));
        return Unit.INSTANCE;
    }
}
