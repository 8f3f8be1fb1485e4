/*
 * Adapter that binds one FirebaseRemoteConfig so it can be passed as a Fetcher and as a y55
 * callback; both methods forward to static FirebaseRemoteConfig helpers along with the bound
 * instance.
 */
package app.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigTask implements Fetcher, y55 {

    public final FirebaseRemoteConfig config;

    public RemoteConfigTask(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }

    @Override // app.core.Fetcher
    public final Object fetch(r85 task) {
        return FirebaseRemoteConfig.b(this.config, task);
    }

    @Override // x.y55
    public final r85 then(Object obj) {
        // The incoming value is cast to Void, so callers must pass null or a Void result.
        return FirebaseRemoteConfig.h(this.config, (Void) obj);
    }
}
