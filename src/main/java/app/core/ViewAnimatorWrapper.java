/*
 * Forwards alpha, translationY, duration, listener and cancel calls to a view's property animator,
 * reached through a weak reference. Each call re-reads the reference and does nothing once the
 * view has been collected.
 */
package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Drives a view's property animator while holding the view only weakly.
 */
public final class ViewAnimatorWrapper {
    /**
     * Weak, so this wrapper does not keep the view from being garbage collected.
     */
    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void alpha(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
    }

    public final void cancel() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration(long j) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
    }

    public final void setListener(ViewAnimationListener listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // A non-null listener is wrapped in an AnimatorCallbackAdapter together with the view;
            // null clears any listener already set on the animator.
            if (listener != null) {
                view.animate().setListener(new AnimatorCallbackAdapter(listener, view, 0));
                return;
            }
            view.animate().setListener(null);
        }
    }

    public final void translationY(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
    }
}
