/*
 * Downloads the programme guide with the stored credentials and loads it into the local store
 * under a new generation number, then serves programmes of the active generation. A mutex lets
 * only one sync run at a time, so two syncs cannot choose the same generation. The new number is
 * one above both the recorded active generation and the highest generation on any stored
 * programme. Reads take the active generation from the first update record, or 0 if there is none.
 * The three export methods pass kind codes 0, 1 and 2 to syncContent.
 */
package app.core

import android.util.Log
import com.ixrotra.iptv.data.model.local.EpgProgramModel_
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class EpgSyncRepository(
    @JvmField val store: AppDatabase,
    internal val xmlTvApi: ChannelDao,
    private val authStore: AppConfig,
) : ContentRepository {
    /**
     * Choosing the generation, downloading and loading form one critical section for each sync.
     */
    private val mutex = Mutex()

    override suspend fun syncEpg(): String {
        return mutex.withLock {
            val update = store.updates().all.firstOrNull()
            val currentGeneration = update?.activeGeneration ?: 0L

            // Highest generation of any stored program
            val query = store.program().query().orderDesc(EpgProgramModel_.generation).build()
            val maxGenerationInPrograms = query.use { it.findFirst()?.generation ?: 0L }

            // Base the new generation on the higher of the two so they never collide
            val maxGen = maxOf(currentGeneration, maxGenerationInPrograms)
            // The check stops maxGen + 1 from overflowing.
            if (maxGen == Long.MAX_VALUE) {
                error("EPG generation ID space exhausted")
            }
            val nextGeneration = maxGen + 1

            // Missing credentials throw inside withLock; the lock is released and the exception
            // reaches the caller.
            val credentials = getCredentials()

            val response = xmlTvApi.getXmlTv(credentials.first, credentials.second)
            if (!response.isSuccessful) {
                // The error body is closed so the response is released before returning the
                // message.
                response.errorBody()?.close()
                return "EPG sync failed: HTTP ${response.code()}"
            }
            val body = response.body() ?: return "EPG sync failed: empty response body"
            return body.use { responseBody ->
                val epgProgramsCount = store.load(responseBody.byteStream(), nextGeneration)
                if (epgProgramsCount == 0L) {
                    "EPG sync skipped: feed contained zero programmes, existing guide preserved"
                } else "Synced $epgProgramsCount programs"
            }
        }
    }

    internal fun getCredentials(): Pair<String, String> {
        // A missing record, a blank user name such as "  " or a blank password each throws
        // IllegalStateException.
        val authEntity = authStore.get() ?: error("User not logged in or username is empty")
        val userName = authEntity.userName?.takeUnless { it.isBlank() }
            ?: error("User not logged in or username is empty")
        val passwordValue = authEntity.password.takeUnless { it.isBlank() }
            ?: error("User not logged in or password is empty")

        return userName to passwordValue
    }

    override fun getPrograms(): List<EpgProgramEntity> {
        val update = store.updates().all.firstOrNull()
        val activeGeneration = update?.activeGeneration ?: 0L

        val query = store.program().query(EpgProgramModel_.generation.equal(activeGeneration)).build()

        // use closes the query once the results are read.
        val epgList = query.use { it.find() }
        if (epgList.isNotEmpty()) {
            Log.w("dashboard", epgList[0].description ?: "Not found")
        }
        Log.w("dashboard", "Total programs fetched: " + epgList.size)
        return epgList.map {
            EpgProgramEntity(
                channelId = it.channelId,
                title = it.title,
                description = it.description ?: "",
                startTimeMillis = it.startTimeMillis,
                endTimeMillis = it.endTimeMillis
            )
        }
    }

    override suspend fun exportLiveTv(): String = syncContent(0)

    override suspend fun exportMovies(): String = syncContent(1)

    override suspend fun exportSeries(): String = syncContent(2)

    /** As SuspendTaskLambda2 kind 2: channels, movies and series stored, and the active guide not empty. */
    override suspend fun hasCachedData(): Boolean = withContext(Dispatchers.IO) {
        // If any of the three boxes is empty, the result is false and the programme query is
        // skipped.
        if (store.channelBox().isEmpty || store.movieBox().isEmpty || store.seriesBox().isEmpty) return@withContext false
        val generation = store.epgUpdateBox().all.firstOrNull()?.activeGeneration ?: 0L
        store.programBox().query(EpgProgramModel_.generation.equal(generation)).build().use { it.count() > 0L }
    }
}
