/*
 * Defers a runnable until the activity window draws. execute stores the runnable. If the draw
 * listener is already registered, it invalidates the decor view, directly on the main thread and
 * by posting elsewhere; if not, it posts a DrawRunnable on the next animation frame. onDraw runs
 * the pending runnable. Listening stops in two cases: the FullyDrawnReporter reports done, or no
 * runnable is pending after the 10-second deadline. In both cases onDraw clears awaitingDraw and
 * posts itself, so run removes the listener.
 */
package app.core;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;

public final class ReportFullyDrawnExecutorImpl implements ReportFullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity activity;
    public boolean awaitingDraw;
    public final long deadline;
    public Runnable pendingRunnable;

    public ReportFullyDrawnExecutorImpl(ComponentActivity activity) {
        this.activity = activity;
        // The deadline is fixed at construction, 10000 ms of uptime later, and is not extended by
        // later execute calls.
        this.deadline = SystemClock.uptimeMillis() + 10000;
    }

    public final void registerDrawListener(View view) {
        // awaitingDraw keeps the listener from being registered twice.
        if (this.awaitingDraw) {
            return;
        }
        this.awaitingDraw = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.getClass();
        this.pendingRunnable = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        decorView.getClass();
        if (this.awaitingDraw) {
            if (BooleanKt.isSame(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new DrawRunnable(6, this));
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            runnable.run();
            // The runnable is cleared after it runs, so the next draw does not repeat it.
            this.pendingRunnable = null;
            FullyDrawnReporter fullyDrawnReporter = this.activity.getFullyDrawnReporter();
            boolean fullyDrawnReported;
            synchronized (fullyDrawnReporter.lock) {
                fullyDrawnReported = fullyDrawnReporter.fullyDrawnReported;
            }
            if (fullyDrawnReported) {
                this.awaitingDraw = false;
                // The removal is posted rather than done here, so it happens after the current
                // draw dispatch instead of inside it.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // With nothing pending, listening stops once the deadline passes, so the listener is not
        // kept when no more work arrives.
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.awaitingDraw = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
