/*
 * Function2 that re-invokes AppDefaults.label with its captured text, modifier, style, line count,
 * flag, mode and limit, taking the Composer from its first argument.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.core.cc5;
import app.core.oj5;

public final class LabelComposable extends AbstractLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final cc5 style;
    public final int count;
    public final boolean enabled;
    public final int mode;
    public final int limit;
    public final int changed;

    public LabelComposable(String text, Modifier modifier, cc5 style, int count, boolean enabled, int mode, int limit, int changed) {
        super(2);
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.count = count;
        this.enabled = enabled;
        this.mode = mode;
        this.limit = limit;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The captured changed bits get bit 1 forced on before ChangedBits.updateChangedFlags; the
        // second argument's int is read but has no effect on the call.
        int changedFlags = ChangedBits.updateChangedFlags(this.changed | 1);
        int lineCount = this.count;
        // Argument order must match AppDefaults.label's parameter list, since several of these are
        // plain ints that would not be caught if swapped.
        AppDefaults.label(this.text, this.modifier, this.style, lineCount, this.enabled, this.mode, this.limit, (Composer) obj, changedFlags);
        return oj5.a;
    }
}
