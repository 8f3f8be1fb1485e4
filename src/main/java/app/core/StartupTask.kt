package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * PlayerStartupViewModel's start-up jobs. Kind 1 reads the EPG update frequency; kind 2 follows
 * the time of the last EPG update; kind 5 reads the saved VOD and live-TV players, replaces one the
 * server no longer offers by the server's default (saving it back) and publishes both with the
 * lists of players offered.
 */
class StartupTask(
    private val owner: PlayerStartupViewModel,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val frequency = owner.eventTracker.resolveUpdateFrequency()
                update { SettingsState.copy(it, false, false, false, frequency, 0L, null, null, null, null, null, 1015) }
            }
            2 -> owner.sessionStore.loadPagingFlow().collect { time ->
                val lastUpdateTime = (time as Number).toLong()
                update { SettingsState.copy(it, false, false, false, null, lastUpdateTime, null, null, null, null, null, 1007) }
            }
            else -> {
                val savedVodType = owner.timer.resolvePlayerType()
                val savedLiveType = owner.featureFlags.playerKind()
                val vodConfig = playerConfigFor("vod")
                val liveConfig = playerConfigFor("live_tv")
                // Fall back to the default player when the saved one is no longer offered.
                val vodType = if (vodConfig.available.contains(savedVodType)) savedVodType else vodConfig.default
                val liveType = if (liveConfig.available.contains(savedLiveType)) savedLiveType else liveConfig.default
                // The saved type is rewritten only when it was replaced by the default.
                if (vodType != savedVodType) {
                    owner.preferences.updatePlayer(vodType)
                }
                if (liveType != savedLiveType) {
                    owner.startupCache.saveSettings(liveType)
                }
                update {
                    SettingsState.copy(it, false, false, false, null, 0L, null, vodType, liveType, vodConfig.available, liveConfig.available, 63)
                }
            }
        }
    }

    /** Compare-and-set retry, so a concurrent change of other fields is not lost. */
    private inline fun update(change: (SettingsState) -> SettingsState) {
        val state = owner.state
        while (true) {
            val value = state.value as SettingsState
            if (state.compareAndSet(value, change(value))) return
        }
    }
}
