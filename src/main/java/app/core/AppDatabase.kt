package app.core

import com.ixrotra.iptv.data.model.local.ContinueWatchingModel
import com.ixrotra.iptv.data.model.local.EPGUpdateModel
import com.ixrotra.iptv.data.model.local.EpgProgramModel
import com.ixrotra.iptv.data.model.local.LiveTvCategoryModel
import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.MovieCategoryModel
import com.ixrotra.iptv.data.model.local.MovieModel
import com.ixrotra.iptv.data.model.local.PlayerModel
import com.ixrotra.iptv.data.model.local.SeriesCategoryModel
import com.ixrotra.iptv.data.model.local.SeriesDetailsModel
import com.ixrotra.iptv.data.model.local.SeriesModel
import com.ixrotra.iptv.data.model.local.WatchedItemModel
import com.google.gson.Gson
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity
import io.objectbox.Box
import io.objectbox.BoxStore
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext

/**
 * The synced content's local data source (Koin's BoxStoreHolder): one box per entity of the
 * ObjectBox store, each opened on first use. Callers read the same box under several names; every
 * name of one box returns the same Box.
 */
class AppDatabase(@JvmField val boxStore: BoxStore) {
    @Suppress("UNCHECKED_CAST")
    private fun <T> box(index: Int): Lazy<Box<T>> = lazy(ModelBoxFactory(this, index) as () -> Box<T>)

    // The indices are ModelBoxFactory's.
    private val epgUpdates = box<EPGUpdateModel>(0)
    private val epgPrograms = box<EpgProgramModel>(1)
    private val players = box<PlayerModel>(2)
    private val continueWatchingModels = box<ContinueWatchingModel>(3)
    val watchedItemBox = box<WatchedItemModel>(4)
    private val movieModels = box<MovieModel>(5)
    val movieCategories = box<MovieCategoryModel>(6)
    private val liveTvModels = box<LiveTvModel>(7)
    val liveTvCategories = box<LiveTvCategoryModel>(8)
    private val seriesModels = box<SeriesModel>(9)
    val seriesCategories = box<SeriesCategoryModel>(10)
    val seriesDetailsBox: Box<SeriesDetailsModel> by box<SeriesDetailsModel>(11)

    fun updates(): Box<EPGUpdateModel> = epgUpdates.value
    fun epgUpdateBox(): Box<EPGUpdateModel> = epgUpdates.value
    fun epgUpdateDao(): Box<EPGUpdateModel> = epgUpdates.value
    fun updateBox(): Box<EPGUpdateModel> = epgUpdates.value
    fun allItems(): Box<EPGUpdateModel> = epgUpdates.value

    fun program(): Box<EpgProgramModel> = epgPrograms.value
    fun epgProgramBox(): Box<EpgProgramModel> = epgPrograms.value
    fun programBox(): Box<EpgProgramModel> = epgPrograms.value
    fun epgProgramDao(): Box<EpgProgramModel> = epgPrograms.value

    fun playerDao(): Box<PlayerModel> = players.value
    fun getBox(): Box<PlayerModel> = players.value

    fun continueWatching(): Box<ContinueWatchingModel> = continueWatchingModels.value
    fun continueWatchingBox(): Box<ContinueWatchingModel> = continueWatchingModels.value
    fun continueWatchingStore(): Box<ContinueWatchingModel> = continueWatchingModels.value

    fun movieBox(): Box<MovieModel> = movieModels.value
    fun getMovies(): Box<MovieModel> = movieModels.value
    fun movies(): Box<MovieModel> = movieModels.value

    fun liveTvBox(): Box<LiveTvModel> = liveTvModels.value
    fun getLiveTv(): Box<LiveTvModel> = liveTvModels.value
    fun liveTv(): Box<LiveTvModel> = liveTvModels.value
    fun box(): Box<LiveTvModel> = liveTvModels.value
    fun channelBox(): Box<LiveTvModel> = liveTvModels.value

    fun seriesBox(): Box<SeriesModel> = seriesModels.value
    fun getSeries(): Box<SeriesModel> = seriesModels.value
    fun series(): Box<SeriesModel> = seriesModels.value

    // LibraryQueryObserver's names for the category boxes (types 6, 7 and 8 sit after the live,
    // movie and series lists there, as in ModelMappingCollector's modes 10, 12 and 14).
    fun getMovieBox(): Box<LiveTvCategoryModel> = liveTvCategories.value
    fun getAllItemsBox(): Box<MovieCategoryModel> = movieCategories.value
    fun getRecentBox(): Box<SeriesCategoryModel> = seriesCategories.value

    /** Caches the details as JSON under the series id, replacing an earlier copy. */
    fun saveSeriesDetails(details: SeriesDetailsEntity) {
        seriesDetailsBox.put(SeriesDetailsModel(id = details.streamID, data = Gson().toJson(details)))
    }

    /**
     * Imports an XMLTV feed under generation, in batches (EpgParser, EpgImportAction), and returns
     * how many programmes it stored. With at least one, that generation becomes the active one, the
     * update time is set and the programmes of every other generation are dropped; with none, the
     * active guide is left as it was.
     */
    suspend fun load(stream: InputStream, generation: Long): Long = withContext(Dispatchers.IO) {
        val job = currentCoroutineContext()[Job]
        var stored = 0L
        EpgParser.parseProgrammes(stream) { batch ->
            // As EpgImportAction kind 0 (left out: its other kind is Compose text glue): a
            // cancelled job stops between batches; each batch is stamped and stored whole.
            if (job != null && !job.isActive) throw CancellationException("EPG import cancelled")
            for (program in batch) program.generation = generation
            epgProgramDao().put(batch)
            stored += batch.size
        }
        if (stored > 0L) {
            boxStore.runInTx {
                val now = System.currentTimeMillis()
                val update = updates().all.firstOrNull()
                updates().put(
                    update?.copy(lastUpdateTime = now, activeGeneration = generation)
                        ?: EPGUpdateModel(lastUpdateTime = now, updateFrequency = PromptFrequency.ON_APP_STARTUP, activeGeneration = generation)
                )
                for (old in program().all) {
                    if (old.generation != generation) program().remove(old.id)
                }
            }
        }
        stored
    }
}
