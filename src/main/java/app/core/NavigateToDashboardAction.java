/*
 * A zero-argument callback that opens a new DashboardScreen on the stored Voyager navigator and
 * returns Unit. Depending on mode, it either replaces the back stack or pushes onto it.
 */
package app.core;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToDashboardAction implements Function0 {
    // 0 replaces the whole stack, anything else pushes on top of it
    public final int mode;
    public final Navigator navigator;

    public NavigateToDashboardAction(Navigator navigator, int mode) {
        this.mode = mode;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Only 0 replaces the stack. Every other value, including negatives, pushes.
        switch (this.mode) {
            case 0:
                this.navigator.replaceAll(new DashboardScreen());
                return Unit.INSTANCE;
            default:
                this.navigator.push(new DashboardScreen());
                return Unit.INSTANCE;
        }
    }
}
