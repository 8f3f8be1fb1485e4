package app.core

/**
 * Gets the live-TV player: the stored PlayerModel.liveTvPlayerType, else the server's "live_tv"
 * default. PlayerTypeResolver is its VOD counterpart.
 */
class DownloadManager(val repository: ContentRepository) {
    fun playerKind(): PlayerKind {
        val store = (repository as EpgSyncRepository).store
        return store.playerDao().all.firstOrNull()?.liveTvPlayerType ?: playerConfigFor("live_tv").default
    }
}
