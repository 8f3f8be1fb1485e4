package app.core;

public final class LifecycleDisposable implements DisposableHandle {
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleObserverAdapter lifecycleObserver;
    public final EpgUpdateManager updateManager;
    public final PinManager pinManager;

    public LifecycleDisposable(LifecycleOwner lifecycleOwner, LifecycleObserverAdapter lifecycleObserver, EpgUpdateManager updateManager, PinManager pinManager) {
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
        epgUpdateManager.started = false;
        AsyncTask asyncTask = epgUpdateManager.job;
        if(asyncTask != null) {
            asyncTask.cancel(null);
        }
        epgUpdateManager.job = null;

        // Clears pinVerified, so protected content needs the PIN again after disposal.
        pinManager.relock();
    }
}
