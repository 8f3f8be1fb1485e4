package app.core

import com.ixrotra.iptv.data.model.local.EPGUpdateModel
import com.ixrotra.iptv.data.model.local.EpgProgramModel
import com.ixrotra.iptv.data.model.local.EpgProgramModel_
import com.ixrotra.iptv.data.model.local.LiveTvCategoryModel
import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.MovieCategoryModel
import com.ixrotra.iptv.data.model.local.MovieModel
import com.ixrotra.iptv.data.model.local.SeriesCategoryModel
import com.ixrotra.iptv.data.model.local.SeriesModel
import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

// The live-TV use cases' reads of the synced content, as entities. Each flow sends the current
// rows when collected and again after every change of their box, until the collector stops.

/**
 * The channels, movies or series ([layoutId] 0, 1, else) of a category, as ObjectBoxQueryFlow
 * queries them: by number, or for "-999" every item, newest first.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> categoryItems(database: AppDatabase, categoryId: String, layoutId: Int): Flow<List<T>> =
    callbackFlow<Any?>(ObjectBoxQueryFlow(categoryId, database, layoutId)).map { it as List<T> }

fun categoryChannelsFlow(database: AppDatabase, categoryId: String): Flow<List<LiveTvEntity>> =
    categoryItems<LiveTvModel>(database, categoryId, 0).map { rows -> rows.map { it.asLiveTvEntity() } }

fun categoryMoviesFlow(database: AppDatabase, categoryId: String): Flow<List<MovieEntity>> =
    categoryItems<MovieModel>(database, categoryId, 1).map { rows -> rows.map { it.asMovieEntity() } }

fun categorySeriesFlow(database: AppDatabase, categoryId: String): Flow<List<SeriesEntity>> =
    categoryItems<SeriesModel>(database, categoryId, 2).map { rows -> rows.map { it.asSeriesEntity() } }

/** Channels whose name contains [query], any case (ChannelSearchCollector). */
fun channelSearchFlow(database: AppDatabase, query: String, favoritesOnly: Boolean): Flow<List<LiveTvEntity>> =
    callbackFlow { ChannelSearchCollector(database, query, favoritesOnly).collect(this) }
        .map { rows -> rows.map { it.asLiveTvEntity() } }

/** Movies whose name contains [query], any case (MovieSearchQuery). */
fun movieSearchFlow(database: AppDatabase, query: String, favoritesOnly: Boolean): Flow<List<MovieEntity>> =
    callbackFlow { MovieSearchQuery(database, query, favoritesOnly).run(this) }
        .map { rows -> rows.map { it.asMovieEntity() } }

/** Series whose name contains [query], any case (SeriesSearchCoroutine). */
fun seriesSearchFlow(database: AppDatabase, query: String, favoritesOnly: Boolean): Flow<List<SeriesEntity>> =
    callbackFlow { SeriesSearchCoroutine(database, query, favoritesOnly).run(this) }
        .map { rows -> rows.map { it.asSeriesEntity() } }

/** The rows of one LibraryQueryObserver type, each mapped by [mapping]. */
@Suppress("UNCHECKED_CAST")
private fun <T, R> libraryFlow(database: AppDatabase, type: Int, mapping: (T) -> R): Flow<List<R>> =
    callbackFlow<Any?>(LibraryQueryObserver(database, type)).map { rows -> (rows as List<T>).map(mapping) }

fun favoriteChannelsFlow(database: AppDatabase): Flow<List<LiveTvEntity>> =
    libraryFlow(database, 2, LiveTvModel::asLiveTvEntity)

fun favoriteMoviesFlow(database: AppDatabase): Flow<List<MovieEntity>> =
    libraryFlow(database, 3, MovieModel::asMovieEntity)

fun favoriteSeriesFlow(database: AppDatabase): Flow<List<SeriesEntity>> =
    libraryFlow(database, 4, SeriesModel::asSeriesEntity)

fun liveTvCategoriesFlow(database: AppDatabase): Flow<List<CategoryEntity>> =
    libraryFlow(database, 6, LiveTvCategoryModel::asCategoryEntity)

fun movieCategoriesFlow(database: AppDatabase): Flow<List<CategoryEntity>> =
    libraryFlow(database, 7, MovieCategoryModel::asCategoryEntity)

fun seriesCategoriesFlow(database: AppDatabase): Flow<List<CategoryEntity>> =
    libraryFlow(database, 8, SeriesCategoryModel::asCategoryEntity)

/**
 * The programmes of the active guide for [channelIds] that overlap the window from [start] to
 * [end], by start time; a guide update (a new active generation) switches to its programmes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun channelProgramsFlow(database: AppDatabase, start: Long, end: Long, channelIds: Array<String>): Flow<List<EpgProgramEntity>> = callbackFlow {
    val query = database.updates().query().build()
    val subscription = query.subscribe().observer(ListObserver(this))
    awaitClose(SubscriptionCloser(subscription, query, 0))
}.map { updates: List<EPGUpdateModel> -> updates.firstOrNull()?.activeGeneration ?: 0L }
    .distinctUntilChanged()
    .transformLatest { generation -> RangeFetchRunner(database, channelIds, start, end).run(this, generation) }

/** The programmes of [generation] for [channelIds] that overlap [start] to [end], by start time. */
fun AppDatabase.range(generation: Long, channelIds: Array<String>, end: Long, start: Long): Flow<List<EpgProgramEntity>> = callbackFlow {
    val query = program().query(EpgProgramModel_.generation.equal(generation)).build()
    val subscription = query.subscribe().observer(ListObserver(this))
    awaitClose(SubscriptionCloser(subscription, query, 0))
}.map { rows: List<EpgProgramModel> ->
    val ids = channelIds.toSet()
    rows.filter { it.channelId.trim() in ids && it.endTimeMillis > start && it.startTimeMillis < end }
        .sortedBy { it.startTimeMillis }
        .map { it.asEpgProgramEntity() }
}
