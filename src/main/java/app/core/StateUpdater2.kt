package app.core

class StateUpdater2(
    val kind: Int,
    val owner: PlayerStartupViewModel,
    val argument: PlayerKind
) {
    /**
     * Nonzero kind saves through preferences and sets player; kind 0 saves to startupCache and
     * sets startupPlayer.
     */
    internal suspend fun update() {
        if (kind != 0) {
            owner.preferences.updatePlayer(argument)
            val uiState = owner._state
            var value: StartupActivity.SettingsState
            // The compare-and-set retry rebuilds the copy from the latest state, so a concurrent
            // change is not lost.
            do {
                value = uiState.value
            } while (!uiState.compareAndSet(
                    value,
                    value.copy(player = argument)
                )
            )
        } else {
            owner.startupCache.saveSettings(argument)
            val uiState = owner._state
            var value: StartupActivity.SettingsState
            do {
                value = uiState.value
            } while (!uiState.compareAndSet(
                    value,
                    value.copy(startupPlayer = argument)
                )
            )
        }
    }
}
