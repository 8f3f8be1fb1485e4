package app.core

import com.ixrotra.iptv.data.model.local.PlayerModel

class PlayerModelUpdater(val store: DataStoreRoot) {
    fun updatePlayer(playerKind: PlayerKind) {
        val store = ((store as EpgSyncRepository).store)
        // Only the first stored model changes type. An empty box gets a new model.
        val layoutId = store.getBox().getAll().firstOrNull()?.copy(type = playerKind) ?: PlayerModel(type = playerKind)
        store.getBox().put(layoutId)
    }
}
