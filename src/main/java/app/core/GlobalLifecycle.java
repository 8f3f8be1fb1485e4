/*
 * Provides a lifecycle that is always resumed and keeps no observers. Each observer added is
 * driven through create, start and resume at once, using a shared static owner, and removal does
 * nothing.
 */
package app.core;

public final class GlobalLifecycle extends androidx.lifecycle.Lifecycle {

    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();

    public static final GlobalLifecycleOwner owner = new GlobalLifecycleOwner();

    /**
     * Nothing is stored by addObserver, so there is nothing to remove.
     */
    @Override // androidx.lifecycle.Lifecycle
    public final void removeObserver(LifecycleListener lifecycleListener) {
    }

    @Override // androidx.lifecycle.Lifecycle
    public final void addObserver(LifecycleListener lifecycleListener) {
        // Only the default observer interface is accepted, because the callbacks below are called
        // directly on it.
        if (!(lifecycleListener instanceof DefaultLifecycleListener)) {
            throw new IllegalArgumentException(lifecycleListener + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }
        DefaultLifecycleListener defaultListener = (DefaultLifecycleListener) lifecycleListener;
        GlobalLifecycleOwner lifecycleOwner = owner;
        // The three callbacks run in lifecycle order before addObserver returns, matching the
        // constant RESUMED state.
        defaultListener.onCreate(lifecycleOwner);
        defaultListener.onStart(lifecycleOwner);
        defaultListener.onResume(lifecycleOwner);
    }

    @Override // androidx.lifecycle.Lifecycle
    public final LifecycleState2 getCurrentState() {
        // The state never changes, so no further callbacks will follow.
        return LifecycleState2.RESUMED;
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
