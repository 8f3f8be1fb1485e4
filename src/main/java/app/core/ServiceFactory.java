/*
 * A supplier whose kind decides what get returns. Kind 0 returns DataSourceBitmapLoader.b(), kind
 * 1 returns DefaultPlaybackSessionManager.a(), and kind 2 returns a new DefaultLoadControl. Any
 * other kind throws IllegalStateException on every call.
 */
package app.core;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

public final class ServiceFactory implements ValueSupplier {
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return DataSourceBitmapLoader.b();
            case 1:
                return DefaultPlaybackSessionManager.a();
            case 2:
                return new DefaultLoadControl();
            default:
                throw new IllegalStateException();
        }
    }
}
