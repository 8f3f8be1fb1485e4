package app.core;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

/**
 * Each invocation navigates to a new DashboardScreen instance.
 */
public final class NavigateToDashboardAction implements Action {
    // 0 replaces the whole stack, anything else pushes on top of it
    public final int mode;
    public final Navigator navigator;

    public NavigateToDashboardAction(Navigator navigator, int mode) {
        this.mode = mode;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // replaceAll discards the existing back stack, so Back cannot return to earlier
                // screens.
                this.navigator.replaceAll(new DashboardScreen());
                return oj5.a;
            default:
                this.navigator.push(new DashboardScreen());
                return oj5.a;
        }
    }
}
