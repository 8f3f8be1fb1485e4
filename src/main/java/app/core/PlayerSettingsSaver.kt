package app.core

import com.ixrotra.iptv.data.model.local.PlayerModel

/**
 * Sets the live-TV player. PlayerModelUpdater is its VOD counterpart.
 */
class PlayerSettingsSaver(val repository: ContentRepository) {
    fun saveSettings(playerKind: PlayerKind) {
        val store = (repository as EpgSyncRepository).store
        // Only the first stored model changes. An empty box gets a new model.
        val model = store.playerDao().all.firstOrNull()?.copy(liveTvPlayerType = playerKind)
            ?: PlayerModel(liveTvPlayerType = playerKind)
        store.playerDao().put(model)
    }
}
