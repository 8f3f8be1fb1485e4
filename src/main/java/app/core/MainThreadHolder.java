/*
 * Supplies a shared DEFAULT instance, built once at class load from a PlatformCompat and the main
 * thread's Looper; each instance exposes the PlatformCompat it was given.
 */
package app.core;

import android.os.Looper;

public final class MainThreadHolder {
    public static final MainThreadHolder DEFAULT;
    public final PlatformCompat platformCompat;

    static {
        PlatformCompat platformCompat = new PlatformCompat(8);
        Looper mainLooper = Looper.getMainLooper();
        DEFAULT = new MainThreadHolder(platformCompat, mainLooper);
    }

    public MainThreadHolder(PlatformCompat platformCompat, Looper looper) {
        this.platformCompat = platformCompat;
    }
}
