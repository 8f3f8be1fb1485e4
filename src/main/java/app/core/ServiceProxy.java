/*
 * Binder-backed proxy that forwards its constructor arguments to BaseProxy unchanged.
 */
package app.core;

import android.os.IBinder;

public final class ServiceProxy extends BaseProxy implements ServiceInterface {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
