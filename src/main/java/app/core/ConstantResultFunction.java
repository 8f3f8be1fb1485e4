/*
 * Three-argument function that ignores its arguments and returns a constant. UNIT_RESULT (kind 0)
 * gives Unit.INSTANCE, while NULL_RESULT and any other kind give null.
 */
package app.core;

import kotlin.jvm.functions.Function3;

public final class ConstantResultFunction implements Function3 {
    public static final ConstantResultFunction UNIT_RESULT = new ConstantResultFunction(0);
    public static final ConstantResultFunction NULL_RESULT = new ConstantResultFunction(1);
    public final int kind;

    public ConstantResultFunction(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch(this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return null;
        }
    }
}
