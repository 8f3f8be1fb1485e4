/*
 * A zero-argument action that leaves the current flow and moves the live TV screen to another tab.
 * Which constructor is used sets the branch. The overload taking the `DetailsViewModel` second
 * gives branch 0: it stops the flow handler, clears the details error and opens the channel
 * browser. The other overload gives branch 1: it also resets the live TV state first, then
 * switches to the TV guide and advances to the next page.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToScreenAction implements Function0 {
    public final int branch;
    public final FlowHandler closer;
    public final LiveTvViewModel navigator;
    public final DetailsViewModel reloader;

    public NavigateToScreenAction(FlowHandler flowHandler, LiveTvViewModel liveTvViewModel, DetailsViewModel detailsViewModel) {
        this.branch = 1;
        this.closer = flowHandler;
        this.navigator = liveTvViewModel;
        this.reloader = detailsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                this.closer.stop();
                this.reloader.clearError();
                this.navigator.switchTab(HomeTab.CHANNEL_BROWSER);
                break;
            default:
                this.closer.stop();

                LiveTvViewModel vm = this.navigator;
                vm.resetState();
                this.reloader.clearError();

                vm.switchTab(HomeTab.TV_GUIDE);
                vm.nextPage();
                break;
        }
        return Unit.INSTANCE;
    }

    public NavigateToScreenAction(FlowHandler flowHandler, DetailsViewModel detailsViewModel, LiveTvViewModel liveTvViewModel) {
        this.branch = 0;
        this.closer = flowHandler;
        this.reloader = detailsViewModel;
        this.navigator = liveTvViewModel;
    }
}
