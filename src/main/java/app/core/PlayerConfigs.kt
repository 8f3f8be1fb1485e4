package app.core

import com.google.gson.JsonParser
import com.ixrotra.iptv.domain.entity.PlayerConfigEntity

/**
 * The players the server offers for a section ("vod" or "live_tv") of the Remote Config key
 * player_config, e.g. {"vod":{"default":"EXO_PLAYER","available":["EXO_PLAYER","VLC_PLAYER"]}}.
 * A missing or unreadable section, or one with no known player, gives EXO_ONLY; a default that is
 * not among the available players is added to them.
 */
fun playerConfigFor(section: String): PlayerConfigEntity {
    return try {
        val json = JsonParser.parseString(RemoteConfigHolder.remoteConfig.getString("player_config"))
            .asJsonObject.getAsJsonObject(section) ?: return PlayerConfigEntity.EXO_ONLY
        val available = json.getAsJsonArray("available")?.mapNotNull { playerKindOf(it.asString) }.orEmpty().distinct()
        val default = json.get("default")?.let { playerKindOf(it.asString) } ?: available.firstOrNull()
            ?: return PlayerConfigEntity.EXO_ONLY
        PlayerConfigEntity(default, if (default in available) available else listOf(default) + available)
    } catch (e: RuntimeException) {
        PlayerConfigEntity.EXO_ONLY
    }
}

private fun playerKindOf(name: String): PlayerKind? = PlayerKind.entries.firstOrNull { it.name == name.trim() }
