package app.core

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity

/**
 * The synced content (Koin binds EpgSyncRepository to it). The tree also names it EpgRepository
 * (the interface), DataStoreRoot and UserPreferenceDataSource.
 */
interface ContentRepository {
    /** Downloads the XMLTV guide into a new generation; returns the status text. */
    suspend fun syncEpg(): String

    /** The programmes of the active generation. */
    fun getPrograms(): List<EpgProgramEntity>

    /** True when channels, movies, series and the active guide are all stored. */
    suspend fun hasCachedData(): Boolean

    suspend fun exportLiveTv(): String

    suspend fun exportMovies(): String

    suspend fun exportSeries(): String
}
