/*
 * Loads movie and series details from the channel API with the logged-in user's credentials.
 * Series details are first read from a JSON cache in the database and returned when they hold at
 * least one usable episode; otherwise they are fetched, mapped and written back. Each series step
 * reports its stage to Crashlytics. Any failure is turned into an IllegalStateException naming the
 * stage, HTTP status and JSON path, and the same details go to Crashlytics and Analytics.
 */
package app.core

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.Gson
import com.ixrotra.iptv.domain.entity.video.MovieDetailsEntity
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

class SeriesDetailsRepository(
    @JvmField val database: AppDatabase,
    private val api: ChannelDao,
    private val session: AppConfig
) : CatalogRepository {

    /**
     * error throws IllegalStateException, so a missing auth entity or a null or blank username or
     * password ends the call there, before any return.
     */
    private fun getCredentials(): Pair<String, String>? {
        val auth = session.authEntity()
        val username = auth?.userName?.takeUnless { it.isNullOrBlank() }
            ?: run { error("User not logged in or username is empty"); return null }
        val password = auth.password?.takeUnless { it.isNullOrBlank() }
            ?: run { error("User not logged in or password is empty"); return null }
        return Pair(username, password)
    }

    override suspend fun fetchMovieDetails(id: Long): MovieDetailsEntity {
        // A credentials failure propagates unwrapped here, unlike in fetchSeriesDetails.
        val credentials = getCredentials()!!
        val response = api.getMovieDetails(credentials.first, credentials.second, action = "get_vod_info", id = id)
        // Missing fields fall back to defaults: empty strings, rating 0.0, stream id 0 and
        // extension "mp4".
        return MovieDetailsEntity(
            title = response.info?.name ?: "",
            rating = response.info?.rating ?: 0.0,
            bannerImageURL = response.info?.movieImage ?: "",
            releaseDate = response.info?.releasedate ?: "",
            duration = response.info?.duration ?: "",
            youTubeId = response.info?.youtubeTrailer ?: "",
            streamingId = response.movieData?.streamID ?: 0L,
            director = response.info?.director ?: "",
            genre = response.info?.genre ?: "",
            description = response.info?.plot ?: "",
            cast = response.info?.cast ?: "",
            extension = response.movieData?.containerExtension ?: "mp4"
        )
    }

    override suspend fun fetchSeriesDetails(id: Long): SeriesDetailsEntity {
        Firebase.crashlytics.setCustomKey("series_details_id", id)
        Firebase.crashlytics.setCustomKey("series_details_stage", "cache_lookup")
        Firebase.crashlytics.log("SERIES_DETAILS stage=cache_lookup id=$id")
        // A missing row, null data or JSON that Gson cannot parse all give null, which is treated
        // as a cache miss.
        val cached = database.seriesDetailsBox.get(id)
            ?.data
            ?.let {
                try {
                    Gson().fromJson(it, SeriesDetailsEntity::class.java)
                } catch (error: Exception) {
                    null
                }
            }
        if (cached != null) {
            try {
                val normalized = cached.normalized()
                // The cache counts as usable only if some episode in any group has a non-blank id;
                // a cache whose episodes all lack ids is refetched from the network.
                val hasUsableEpisodes = normalized.episodes.values
                    .asSequence()
                    .any { episodes -> episodes.any { episode -> !episode.id.isNullOrBlank() } }
                if (hasUsableEpisodes) {
                    // The normalized copy is written back only when it differs from what was read,
                    // so an already-normalized cache costs no write.
                    if (normalized != cached) database.saveSeriesDetails(normalized)
                    logSeriesDetails("cache_success", normalized)
                    return normalized
                }
                Firebase.crashlytics.log("SERIES_DETAILS stage=cache_empty_refetch id=$id")
            } catch (error: Exception) {
                throw newFetchFailure(
                    stage = "cache_normalize",
                    id = id,
                    error = error
                )
            }
        }
        // Failures in getCredentials are reported as the "credentials" stage.
        val credentials = try {
            getCredentials()!!
        } catch (error: Exception) {
            throw newFetchFailure(
                stage = "credentials",
                id = id,
                error = error
            )
        }
        Firebase.crashlytics.setCustomKey("series_details_stage", "network_fetch")
        Firebase.crashlytics.log("SERIES_DETAILS stage=network_fetch id=$id")
        // CancellationException is rethrown as is, so a cancelled coroutine is not reported as a
        // network failure.
        val response = try {
            api.getSeriesDetails(
                username = credentials.first,
                password = credentials.second,
                action = "get_series_info",
                id = id
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            throw newFetchFailure(
                stage = "network_or_json",
                id = id,
                error = error
            )
        }
        val entity = try {
            response.toSeriesDetails(id)
        } catch (error: Exception) {
            throw newFetchFailure(
                stage = "response_mapping",
                id = id,
                error = error
            )
        }
        logSeriesDetails("network_success", entity)
        // The entity is logged as a network success before the cache write, so a failing write
        // still leaves the success stage in the log.
        try {
            database.saveSeriesDetails(entity)
        } catch (error: Exception) {
            throw newFetchFailure(
                stage = "cache_write",
                id = id,
                error = error
            )
        }
        return entity
    }

    private companion object {
        /**
         * Builds and returns the exception without throwing it; each caller throws it. Reporting
         * happens here, so every wrapped failure is logged exactly once.
         */
        fun newFetchFailure(
            stage: String,
            id: Long,
            error: Exception
        ): IllegalStateException {
            // Fully qualified class name, capped at 160 characters.
            val errorType = error::class.java.name.take(160)
            // Only a Retrofit HttpException carries a status; all other errors report -1.
            val statusCode = (error as? HttpException)?.code()
            // First JSON path reported anywhere in the cause chain
            val jsonPath = generateSequence<Throwable>(error) { it.cause }
                .mapNotNull { cause -> cause.message?.substringAfter(" path ", "")?.takeIf { it.isNotEmpty() } }
                .firstOrNull()
                ?.take(160)
            Firebase.crashlytics.setCustomKey("series_details_id", id)
            Firebase.crashlytics.setCustomKey("series_details_stage", stage)
            Firebase.crashlytics.setCustomKey("series_details_failure_type", errorType)
            // Crashlytics and Analytics get -1 and "unknown" where no status or path was found,
            // while the returned message simply omits them.
            Firebase.crashlytics.setCustomKey("series_details_http_status", statusCode ?: -1)
            Firebase.crashlytics.setCustomKey("series_details_json_path", jsonPath ?: "unknown")
            Firebase.crashlytics.log(
                "SERIES_DETAILS failed stage=$stage id=$id type=$errorType status=${statusCode ?: -1} path=${jsonPath ?: "unknown"}"
            )
            // Analytics gets the short class name and a stage capped at 40 characters.
            Firebase.analytics.logEvent("series_details_error") {
                param("series_id", id)
                param("stage", stage.take(40))
                param("failure_type", error::class.java.simpleName.take(80))
                param("http_status", (statusCode ?: -1).toLong())
            }
            // For example an IOException with path $.info gives "Series details failed at
            // network_or_json (java.io.IOException) path=$.info".
            return IllegalStateException(buildString {
                append("Series details failed at ").append(stage)
                append(" (").append(errorType).append(')')
                statusCode?.let { append(" HTTP ").append(it) }
                jsonPath?.let { append(" path=").append(it) }
            })
        }

        /**
         * Records season, group and episode counts for a series, where the episode count is the
         * sum of all group sizes.
         */
        fun logSeriesDetails(stage: String, entity: SeriesDetailsEntity) {
            val episodeCount = entity.episodes.values.sumOf { it.size }
            // Flags zero-padded numeric keys: "01" counts, while "0", "10" and "0a" do not.
            val hasPaddedKeys = entity.episodes.keys.any { key ->
                key.length > 1 && key.startsWith('0') && key.all(Char::isDigit)
            }
            Firebase.crashlytics.setCustomKey("series_details_stage", stage)
            Firebase.crashlytics.setCustomKey("series_details_season_count", entity.seasons.size)
            Firebase.crashlytics.setCustomKey("series_details_episode_group_count", entity.episodes.size)
            Firebase.crashlytics.setCustomKey("series_details_episode_count", episodeCount)
            Firebase.crashlytics.setCustomKey("series_details_has_padded_key", hasPaddedKeys)
            Firebase.crashlytics.log(
                "SERIES_DETAILS stage=$stage id=${entity.streamID} seasons=${entity.seasons.size} groups=${entity.episodes.size} episodes=$episodeCount padded=$hasPaddedKeys"
            )
        }
    }
}
