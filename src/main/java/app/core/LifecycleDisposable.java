/*
 * Teardown for a lifecycle-bound effect. dispose unregisters the lifecycle observer, stops the EPG
 * update manager, and cancels and forgets its sync job. It then relocks the PIN manager, so
 * protected content asks for the PIN again.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class LifecycleDisposable implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleEventObserver lifecycleObserver;
    public final EpgUpdateManager updateManager;
    public final PinManager pinManager;

    public LifecycleDisposable(LifecycleOwner lifecycleOwner, LifecycleEventObserver lifecycleObserver, EpgUpdateManager updateManager, PinManager pinManager) {
        super();
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleObserver = lifecycleObserver;
        this.updateManager = updateManager;
        this.pinManager = pinManager;
    }

    @Override
    public final void dispose() {
        this.lifecycleOwner.getLifecycle().removeObserver(this.lifecycleObserver);
        EpgUpdateManager epgUpdateManager = this.updateManager;
        epgUpdateManager.setStarted(false);
        Job asyncTask = epgUpdateManager.getEpgSyncJob();
        if(asyncTask != null) {
            // The job is cancelled with a null cause, and the reference is cleared below whether
            // or not a job existed.
            asyncTask.cancel((CancellationException) null);
        }
        epgUpdateManager.setEpgSyncJob(null);

        // relock resets the verified flag and, if an unlock-content challenge is open, closes it
        // and drops its waiting action.
        pinManager.relock();
    }
}
