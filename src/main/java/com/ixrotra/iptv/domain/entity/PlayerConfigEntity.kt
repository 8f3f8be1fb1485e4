package com.ixrotra.iptv.domain.entity

import app.core.PlayerKind

/**
 * Player configuration.
 *
 * @param default    The [PlayerKind] used by default.
 * @param available  List of available [PlayerKind]s.
 */
data class PlayerConfigEntity(
    val default: PlayerKind,
    val available: List<PlayerKind>
) {
    /**
     * Shared preset whose default is also the only entry in its available list.
     */
    companion object {
        /** Configuration that offers only ExoPlayer. */
        val EXO_ONLY = PlayerConfigEntity(
            default = PlayerKind.EXO_PLAYER,
            available = listOf(PlayerKind.EXO_PLAYER)
        )
    }
}
