package app.core

/**
 * The black-and-white home mode flag. It is read from Remote Config once at start-up and applied
 * for the whole session, so a later fetch does not change it until the next start.
 */
object HomeLivePoller {
    @Volatile
    var bwMode: Boolean = false
        private set

    /** The current Remote Config value, before it is applied to the session. */
    fun isEnabledRaw(): Boolean = RemoteConfigHolder.remoteConfig.getBoolean("home_bw_mode")

    fun applyBwMode(enabled: Boolean) {
        bwMode = enabled
    }
}
