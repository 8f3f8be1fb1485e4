package app.core

import com.ixrotra.iptv.domain.entity.auth.AuthEntity

/**
 * Builds playback URLs from the current auth. The String builders return "" when no auth is
 * available, and createPlaybackRequest returns null.
 */
class StreamUrlProvider(
    private val authSource: AuthRepository,
    private val downloadManager: DownloadManager,
) {

    suspend fun buildLiveUrl(streamingId: Long): String {
        val auth = currentAuth() ?: return ""

        var activePlayer = downloadManager.playerKind()
        val liveConfig = RemoteConfigHolder.playerConfig("live_tv")
        // If the remote config does not list the device's player as available for live TV, the
        // config's default player is used instead.
        if (!liveConfig.available.contains(activePlayer)) {
            activePlayer = liveConfig.default
        }

        // Only VLC_PLAYER gets the app base URL with ".m3u8". Every other player gets the proxy
        // URL and no extension, e.g. VLC with id 42 gives "<base>/live/<user>/<pass>/42.m3u8".
        val baseUrl = resolveLiveBaseUrl(activePlayer)
        val extension = resolveLiveStreamExtension(activePlayer)

        return buildString {
            append(baseUrl)
            append("/live/")
            append(auth.userName)
            append("/")
            append(auth.password)
            append("/")
            append(streamingId)
            append(extension)
        }
    }

    suspend fun buildMovieUrl(streamingId: Long, containerExtension: String): String {
        val auth = currentAuth() ?: return ""

        return buildString {
            append(ApiEndpoint.baseUrl())
            append("/movie/")
            append(auth.userName)
            append("/")
            append(auth.password)
            append("/")
            append(streamingId)
            // The dot is added here, so containerExtension must come without one: "mkv" gives
            // ".../42.mkv".
            append(".")
            append(containerExtension)
        }
    }

    suspend fun buildSeriesUrl(streamingId: Long, containerExtension: String): String {
        val auth = currentAuth() ?: return ""

        return buildString {
            append(ApiEndpoint.baseUrl())
            append("/series/")
            append(auth.userName)
            append("/")
            append(auth.password)
            append("/")
            append(streamingId)
            append(".")
            append(containerExtension)
        }
    }

    /**
     * Both URLs share the same path. Only the direct one gets ".m3u8", and the proxy one keeps the
     * bare stream id.
     */
    suspend fun createPlaybackRequest(streamingId: Long): PlaybackRequest? {
        val auth = currentAuth() ?: return null
        val proxyBase = resolveProxyBaseUrl()
        val segments = "/live/${auth.userName}/${auth.password}/$streamingId"
        return PlaybackRequest(
            streamingId = streamingId,
            proxyUrl = "$proxyBase$segments",
            directUrl = "${ApiEndpoint.baseUrl()}$segments.m3u8",
            mode = RemoteConfigHolder.remoteConfig.getString("p2p_playback_mode").let { raw ->
                // Only a single-line value of bounded length can select direct mode
                if ('\r' !in raw && '\n' !in raw && raw.length <= 256 && raw.trim() == "p2p_direct_mode") {
                    FetchStrategy.P2P_DIRECT
                } else {
                    FetchStrategy.DEFAULT
                }
            },
        )
    }

    private suspend fun currentAuth(): AuthEntity? = authSource.currentAuth()

    private fun resolveProxyBaseUrl(): String {
        return RemoteConfigHolder.remoteConfig
            .getString("proxy_url")
    }

    private fun resolveLiveBaseUrl(activePlayer: PlayerKind): String {
        return if (activePlayer == PlayerKind.VLC_PLAYER) {
            ApiEndpoint.baseUrl()
        } else {
            resolveProxyBaseUrl()
        }
    }

    private fun resolveLiveStreamExtension(activePlayer: PlayerKind): String {
        return if (activePlayer == PlayerKind.VLC_PLAYER) ".m3u8" else ""
    }
}
