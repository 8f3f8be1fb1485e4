/*
 * When invoked with a coroutine scope, this suspend function object first persists the chosen
 * player and then writes it into the owner's settings state. The player is saved before the state
 * changes.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StateUpdater2(
    val owner: PlayerStartupViewModel,
    val argument: PlayerKind,
    val continuation: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = update()

    /**
     * Nonzero kind saves the VOD player through preferences and sets vodPlayerType; kind 0 saves
     * the live-TV player to startupCache and sets liveTvPlayerType.
     */
    internal suspend fun update() {
        if (kind != 0) {
            owner.preferences.updatePlayer(argument)
            val uiState = owner.state
            var value: SettingsState
            // Retries until compareAndSet succeeds, re-reading and copying the latest value each
            // time, so a concurrent change to state between the read and the write is not lost. A
            // value that is not a SettingsState throws ClassCastException.
            do {
                value = uiState.value as SettingsState
            } while (!uiState.compareAndSet(
                    value,
                    SettingsState.copy(value, false, false, false, null, 0L, null, argument, null, null, null, 959)
                )
            )
        } else {
            owner.startupCache.saveSettings(argument)
            val uiState = owner.state
            var value: SettingsState
            // Same retry loop, with argument placed in the live-TV slot of the copy.
            do {
                value = uiState.value as SettingsState
            } while (!uiState.compareAndSet(
                    value,
                    SettingsState.copy(value, false, false, false, null, 0L, null, null, argument, null, null, 895)
                )
            )
        }
    }
}
