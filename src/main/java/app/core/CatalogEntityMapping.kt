/*
 * Turns the ObjectBox models read by the catalogue queries into the domain entities, with one
 * extension function per model kind. Each function builds its entity by position, so the argument
 * order must follow that entity's constructor exactly. The flows in CatalogQueries apply these
 * functions to every row they emit, so a change here reaches every screen that lists channels,
 * movies, series, categories or programmes.
 */
package app.core

import com.ixrotra.iptv.data.model.local.EpgProgramModel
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

// Stored rows to the entities the screens show, as ModelMappingCollector maps them (modes 3, 6 to
// 8, 10, 12 and 14): a null string becomes empty, a movie's missing extension "mp4" and its missing
// rating5Based 0.0; only live categories carry isAdult.

fun LiveTvModel.asLiveTvEntity(): LiveTvEntity = LiveTvEntity(
    num,
    name ?: "",
    streamType ?: "",
    streamId,
    streamIcon ?: "",
    epgChannelId ?: "",
    categoryId ?: "",
    isAdult,
    isFavorite,
)

/**
 * streamID goes through toLong() because the entity takes a Long in that position; the other
 * fields keep the same order as in the live mapping, with num first.
 */
fun MovieModel.asMovieEntity(): MovieEntity = MovieEntity(
    num,
    streamID.toLong(),
    name ?: "",
    streamType ?: "",
    streamIcon ?: "",
    rating ?: "",
    rating5Based ?: 0.0,
    categoryID ?: "",
    containerExtension ?: "mp4",
    isFavorite,
)

/**
 * Unlike the live and movie mappings, seriesId comes before num. Here rating5Based falls back to
 * an empty string, not to 0.0 as for movies, so swapping or reordering fields would not match
 * SeriesEntity.
 */
fun SeriesModel.asSeriesEntity(): SeriesEntity = SeriesEntity(
    seriesId,
    num,
    name ?: "",
    tmdbId ?: "",
    cover ?: "",
    director ?: "",
    genre ?: "",
    releaseDate ?: "",
    rating ?: "",
    rating5Based ?: "",
    youtubeTrailer ?: "",
    episodeRunTime ?: "",
    categoryId ?: "",
    isFavorite,
)

/**
 * Only this mapping passes a fourth argument, the live category's isAdult flag.
 */
fun LiveTvCategoryModel.asCategoryEntity(): CategoryEntity = CategoryEntity(categoryName, categoryId, total, isAdult)

/**
 * Movie and series categories pass the same three values in the same order: name, id and total.
 */
fun MovieCategoryModel.asCategoryEntity(): CategoryEntity = CategoryEntity(categoryName, categoryId, total)

fun SeriesCategoryModel.asCategoryEntity(): CategoryEntity = CategoryEntity(categoryName, categoryId, total)

/**
 * The channel id and title are copied unchanged and the times stay in epoch milliseconds.
 * AppDatabase.range filters by the trimmed channel id and sorts by these times before mapping.
 */
fun EpgProgramModel.asEpgProgramEntity(): EpgProgramEntity =
    EpgProgramEntity(channelId, title, description ?: "", startTimeMillis, endTimeMillis)
