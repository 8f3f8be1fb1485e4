/*
 * Zero-argument action that moves the dashboard channel selection in the view model: mode 0
 * selects the previous channel, any other mode the next, and the helper's result is returned.
 */
package app.core;

import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;
import kotlin.jvm.functions.Function0;

public final class DashboardAction implements Function0 {

    public final int mode;
    public final LiveTvViewModel state;
    public DashboardAction(LiveTvViewModel state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return DashboardScreen.selectPreviousChannel(state);
            }
            default: {
                return DashboardScreen.selectNextChannel(state);
            }
        }
    }
}
