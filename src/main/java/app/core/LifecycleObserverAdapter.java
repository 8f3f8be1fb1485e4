/*
 * Sends lifecycle events to one of three reactions chosen by kind, with target and owner as the
 * two values each reaction needs. Kind 0 binds an activity when it is created and then applies the
 * state's pending state; kind 1 forwards every event, with its source, to
 * DashboardScreen.handleLifecycleEvent; any other kind reacts only to ON_DESTROY, handing the
 * owner to the target.
 */
package app.core;

import androidx.activity.ComponentActivity;

import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

public final class LifecycleObserverAdapter implements cr2 {
    public final int kind;
    public final Object target;
    public final Object owner;

    public LifecycleObserverAdapter(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(fr2 source, LifecycleEvent event) {
        int kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ActivityState state = (ActivityState) target;
                    ComponentActivity activity = (ComponentActivity) owner;
                    int ignored = ComponentActivity.q;
                    if (event == LifecycleEvent.ON_CREATE) {
                        // The binding is stored first, then the pending state is applied; other
                        // events do nothing for this kind.
                        state.binding = ActivityBinder.bind(activity);
                        state.apply(state.pendingState);
                    }
                    return;
                }
            case 1:
                // Kind 1 does no filtering, so every event reaches the screen handler.
                DashboardScreen.handleLifecycleEvent((ScreenCallbacks) target, (ScreenStateHolder) owner, source, event);
                return;
            default:
                {
                    w43 handle = (w43) target;
                    DisposableTarget disposable = (DisposableTarget) owner;
                    handle.getClass();
                    // Every event other than ON_DESTROY is ignored for the default kind.
                    if (event == LifecycleEvent.ON_DESTROY) {
                        handle.b(disposable);
                    }
                    return;
                }
        }
    }
}
