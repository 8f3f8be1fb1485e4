/*
 * Re-runs Checks.slotContent as a two-argument function with the captured flag, action and bit
 * fields, taking the Composer from the first argument.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.core.oj5;

public final class BooleanSlotContent extends AbstractLambda implements Function2 {
    public final boolean $clearFocusOnDown;
    public final int $display;
    public final Action $onClick;
    public final int $default;

    public BooleanSlotContent(boolean clearFocusOnDown, Action onClick, int display, int defaults) {
        super(2);
        this.$clearFocusOnDown = clearFocusOnDown;
        this.$onClick = onClick;
        this.$display = display;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 1 is forced on in the stored flags before ChangedBits.updateChangedFlags; the int
        // passed as the second argument is read and discarded, so only the captured bits reach the
        // call.
        int changed = ChangedBits.updateChangedFlags(this.$display | 1);
        int defaults = this.$default;
        Checks.slotContent(this.$clearFocusOnDown, this.$onClick, (Composer) obj, changed, defaults);
        return oj5.a;
    }
}
