package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Applies the stored alpha to each ElementStyle it is given, through ElementStyle.copy.
 */
public final class AlphaUpdater implements Function1 {
    public final float alpha;

    public AlphaUpdater(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object value) {
        ElementStyle builder = (ElementStyle)value;
        return ElementStyle.copy(builder, false, false, null, null, null, null, this.alpha, 127);
    }
}
