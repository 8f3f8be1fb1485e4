package app.core;

/**
 * Mode selects the action: 0 starts the install, 1 dismisses, and any other value launches
 * UpdateTask in the view model's scope.
 */
public final class PlayerTask implements Action {
    public final int mode;
    public final AppUpdateViewModel controller;

    public PlayerTask(AppUpdateViewModel appUpdateViewModel, int mode) {
        this.mode = mode;
        this.controller = appUpdateViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.controller.startInstall();
                return UnitResult.INSTANCE;
            case 1:
                AppUpdateViewModel appUpdateViewModel = this.controller;
                // A forced update cannot be dismissed. trySend does not suspend; it reports
                // failure instead of waiting when the event cannot be delivered.
                if (!appUpdateViewModel.isForceUpdate()) {
                    appUpdateViewModel.eventChannel.trySend(DismissEvent.INSTANCE);
                }
                return UnitResult.INSTANCE;
            default:
                AppUpdateViewModel appUpdateViewModel2 = this.controller;
                FlowSharing.launch(ClockSource.scopeOf(appUpdateViewModel2), null, null, new UpdateTask(appUpdateViewModel2, null, 0), 3);
                return UnitResult.INSTANCE;
        }
    }
}
