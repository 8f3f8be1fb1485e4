/*
 * Reacts only to detachment. When the view detaches, the listener removes itself from view and
 * then disposes onDetach, so later attach and detach cycles don't trigger it again.
 */
package app.core;

import android.view.View;

public final class ViewDetachCleanup implements View.OnAttachStateChangeListener {
    public final View view;
    public final Disposable2 onDetach;

    public ViewDetachCleanup(View view, Disposable2 onDetach) {
        this.view = view;
        this.onDetach = onDetach;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        view.removeOnAttachStateChangeListener(this);
        onDetach.dispose();
    }
}
