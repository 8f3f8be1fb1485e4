/*
 * Runs a float through the transform held in a SignedValueState, records the result's sign in the
 * state's two flags, then returns it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class FloatValueSetter implements bm4 {
    public final SignedValueState state;

    public FloatValueSetter(SignedValueState valueState) {
        this.state = valueState;
    }

    @Override
    public final float applyValue(float f) {
        // NaN becomes 0 without calling the transform or touching the flags.
        if (Float.isNaN(f)) {
            return 0.0f;
        }
        SignedValueState valueState = this.state;
        // The transformed value sets the flags: a result of 0 clears both, and -2.5 sets
        // isNegative and clears isPositive.
        float floatValue = ((Number) ((Function1) valueState.transform).invoke(Float.valueOf(f))).floatValue();
        ((StateValue) valueState.isPositive).setValue(Boolean.valueOf(floatValue > 0.0f));
        ((StateValue) valueState.isNegative).setValue(Boolean.valueOf(floatValue < 0.0f));
        return floatValue;
    }
}
