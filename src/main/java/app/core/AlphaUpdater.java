package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Applies the stored alpha, the playback speed, to each ActiveState it is given.
 */
public final class AlphaUpdater implements Function1<ActiveState, ActiveState> {
    public final float alpha;

    public AlphaUpdater(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final ActiveState invoke(ActiveState value) {
        return value.withSpeed(this.alpha);
    }
}
