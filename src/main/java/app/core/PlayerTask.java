/*
 * A no-argument callback bound to an AppUpdateViewModel, with mode picking the action. Mode 0
 * starts the install, mode 1 sends a dismiss event unless the update is forced, and any other
 * value launches an UpdateTask in the view model's scope. Each path returns Unit.
 */
package app.core;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerTask implements Function0<Object> {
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
                return Unit.INSTANCE;
            case 1:
                AppUpdateViewModel appUpdateViewModel = this.controller;
                // A forced update cannot be dismissed. offer does not suspend; it reports
                // failure instead of waiting when the event cannot be delivered.
                if (!appUpdateViewModel.getForceUpdate()) {
                    appUpdateViewModel.eventChannel.offer(DismissEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                AppUpdateViewModel appUpdateViewModel2 = this.controller;
                // Launching in viewModelScope ties the task's lifetime to the view model, so the
                // task is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(appUpdateViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTask(appUpdateViewModel2, null, 0));
                return Unit.INSTANCE;
        }
    }
}
