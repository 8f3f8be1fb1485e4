/*
 * Wraps a data observer and keeps the observed data's count of active observers in line with this
 * wrapper's active flag. Subclasses decide through shouldBeActive whether the wrapper should be
 * active, and updateActiveState applies a change. Unless overridden, detach does nothing and
 * isAttachedTo answers false.
 */
package app.core;

/**
 * Wraps an observer and tracks whether it is active.
 */
public abstract class ActiveStateObserver {
    public final ObservableData data;
    public final DataObserver observer;
    public boolean active;
    public int lastVersion;

    public ActiveStateObserver(ObservableData data, DataObserver observer) {
        this.data = data;
        this.lastVersion = -1;
        this.observer = observer;
    }

    public abstract boolean shouldBeActive();

    public final void updateActiveState(boolean z) {
        // Calls that repeat the current state are ignored, so the data's counter moves only on a
        // real change: +1 on activation, -1 on deactivation.
        if (z != this.active) {
            this.active = z;
            int delta = z ? 1 : -1;
            ObservableData observableData = this.data;
            observableData.changeActiveCounter(delta);
            // Only a switch to active dispatches to this wrapper; deactivation just lowers the
            // counter.
            if (this.active) {
                observableData.dispatchingValue(this);
            }
        }
    }

    public void detach() {
    }

    public boolean isAttachedTo(LifecycleOwner lifecycleOwner) {
        return false;
    }
}
