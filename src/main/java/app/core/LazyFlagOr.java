/*
 * Supplies a Boolean that is true when the state holds true or the fixed showCollapsed flag is
 * set.
 */
package app.core;

import java.text.SimpleDateFormat;

import app.core.fb3;

public final class LazyFlagOr implements Action {
    public final boolean showCollapsed;
    public final fb3 state;

    public LazyFlagOr(fb3 state, boolean showCollapsed) {
        this.showCollapsed = showCollapsed;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        SimpleDateFormat simpleDateFormat = ChannelGuide.timeFormat;
        // The state is read first on every call and must hold a non-null Boolean.
        return Boolean.valueOf(((Boolean) this.state.getValue()).booleanValue() || this.showCollapsed);
    }
}
