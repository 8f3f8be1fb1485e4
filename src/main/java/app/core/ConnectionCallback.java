/*
 * Finishes session setup when a device connection succeeds and forwards failures to the
 * controller. onCompleted stores the device on the shared SessionHolder and builds the playback
 * session. It then moves the controller to state 1 and hands its queued pending items to the
 * controller's handler.
 */
package app.core;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ConnectionCallback extends AppUtils {
    public final SessionHolder holder;

    public ConnectionCallback(SessionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCompleted(JsonSerialModule cameraDevice) {
        SessionHolder holder = this.holder;
        holder.device = cameraDevice;
        SessionController controller;
        // Android 14 (UPSIDE_DOWN_CAKE) and later get the Api34Support object; older releases get
        // LegacySupport.
        holder.session =
                new PendingPlayback(
                        holder.device,
                        (controller = holder.controller).executor,
                        controller.listener,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                                ? Api34Support.create()
                                : LegacySupport.create());
        SessionController controller1 = holder.controller;
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) controller1.lock).writeLock().lock();
        try {
            // The state change and the draining of pending happen together under the write lock,
            // so each queued item is taken exactly once.
            controller1.state = 1;
            list.addAll(controller1.pending);
            controller1.pending.clear();
        } finally {
            ((ReadWriteLock) controller1.lock).writeLock().unlock();
        }
        // The dispatch is posted after the lock is released and carries its own copy of the
        // drained items.
        controller1.handler.post(new StateDispatch(list, controller1.state, null));
    }

    @Override
    public final void onCancellation(Throwable exception) {
        holder.controller.onError(exception);
    }
}
