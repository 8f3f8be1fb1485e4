/*
 * Captures a BackgroundThreadStateHandler and a value, so a call on them can be posted as a
 * Runnable and run later on whatever thread executes it. The mode fixed at construction selects
 * the static method: 0 calls b, and any other value calls c, each with the handler and the value.
 */
package app.core;

import androidx.media3.common.util.BackgroundThreadStateHandler;

public final class StateHandlerRunnable implements Runnable {
    public final int mode;
    public final BackgroundThreadStateHandler handler;
    public final Object value;

    public StateHandlerRunnable(BackgroundThreadStateHandler backgroundThreadStateHandler, Object obj, int i) {
        this.mode = i;
        this.handler = backgroundThreadStateHandler;
        this.value = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                BackgroundThreadStateHandler.b(this.handler, this.value);
                return;
            default:
                BackgroundThreadStateHandler.c(this.handler, this.value);
                return;
        }
    }
}
