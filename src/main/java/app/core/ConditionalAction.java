/*
 * A no-argument callback whose behavior is fixed by the constructor used, which it records in
 * variant. Variant 1 passes !negated to a Function1 when enabled and otherwise runs fallback.
 * Variant 0 does nothing when disabled, and otherwise runs fallback if negated or action if not.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ConditionalAction implements hr1 {
    public final int variant;
    public final wr1 action;
    public final boolean enabled;
    public final hr1 fallback;
    public final boolean negated;

    public ConditionalAction(boolean z, boolean z2, hr1 fallback, hr1 action) {
        this.variant = 0;
        this.enabled = z;
        this.negated = z2;
        this.fallback = fallback;
        this.action = action;
    }

    public ConditionalAction(boolean z, Function1 function1, boolean z2, hr1 fallback) {
        this.variant = 1;
        this.enabled = z;
        this.action = function1;
        this.negated = z2;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object unit = oj5.a;
        if (i != 0) {
            Function1 function1 = (Function1) this.action;
            if (this.enabled) {
                function1.invoke(Boolean.valueOf(!this.negated));
            } else {
                this.fallback.invoke();
            }
            return unit;
        }
        hr1 action = (hr1) this.action;
        // Example: enabled=true and negated=true runs fallback and skips action, while
        // enabled=false runs neither.
        if (this.enabled) {
            (this.negated ? this.fallback : action).invoke();
        }
        return unit;
    }
}
