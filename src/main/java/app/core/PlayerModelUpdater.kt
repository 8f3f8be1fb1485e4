/*
 * Saves the player kind into the first stored PlayerModel, or a new one if the box is empty.
 */
package app.core

import com.ixrotra.iptv.data.model.local.PlayerModel

class PlayerModelUpdater(val store: ContentRepository) {
    fun updatePlayer(playerKind: PlayerKind) {
        val store = ((store as EpgSyncRepository).store)
        val layoutId = store.getBox().getAll().firstOrNull()?.copy(playerType = playerKind) ?: PlayerModel(playerType = playerKind)
        store.getBox().put(layoutId)
    }
}
