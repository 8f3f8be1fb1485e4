/*
 * Adapts values from an upstream flow of type tl1 and forwards the result to a downstream tl1,
 * choosing the conversion by an integer mode fixed at construction. Modes 0 and 1 turn packed size
 * values into cx4 pairs, or drop them. Mode 2 unwraps a w25 state or rethrows its failure, and
 * modes 4 and 5 filter nulls or pull out an ExoPlayer. Modes 3 and 6 to 17 map local database
 * models to domain entities, and every other mode reduces watched items to a set of stream ids.
 * The collector holds no state besides its two constructor values, so one instance can be reused
 * for each emit.
 */
package app.core

import androidx.media3.exoplayer.ExoPlayer

import com.ixrotra.iptv.data.model.local.EpgProgramModel
import com.ixrotra.iptv.data.model.local.LiveTvCategoryModel
import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.MovieCategoryModel
import com.ixrotra.iptv.data.model.local.MovieModel
import com.ixrotra.iptv.data.model.local.SeriesCategoryModel
import com.ixrotra.iptv.data.model.local.SeriesModel
import com.ixrotra.iptv.data.model.local.WatchedItemModel
import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity

import app.core.c23
import app.core.cx4
import app.core.dx4
import app.core.fk1
import app.core.jj5
import app.core.kl0
import app.core.le0
import app.core.n41
import app.core.o41
import app.core.p64
import app.core.tl1
import app.core.ua6
import app.core.ut0
import app.core.w25

/**
 * Collector that transforms each emitted value according to [mode]
 * and forwards the result to [downstream].
 */
class ModelMappingCollector(
    val downstream: tl1<Any?>,
    val mode: Int,
) : tl1<Any?> {

    /**
     * Each call forwards at most one value, and it may forward none. A value of the wrong runtime
     * type fails with ClassCastException at the cast for its mode. For the list modes the cast is
     * unchecked, so a wrong element type fails only inside the map lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The mode is read again on every emit, and any value outside 0 to 17, negative ones
        // included, falls into the else branch.
        when (mode) {
            0 -> {
                val packed = (value as dx4).a
                // Both cx4 components start out as o41.k, and a component keeps it whenever its
                // number is infinite or NaN.
                var height: ua6 = o41.k
                val size: cx4?
                // This packed value marks a size without known dimensions
                if (packed == 9205357640488583168L) {
                    size = cx4.c
                } else if (dx4.e(packed) >= 0.5 && dx4.c(packed) >= 0.5) {
                    // The branch is taken only when dx4.e and dx4.c of the packed value are both
                    // at least 0.5, so a pair such as 0.3 and 20.0 yields a null size and nothing
                    // is emitted.
                    val widthValue = dx4.e(packed)
                    // Example: if dx4.e gives positive infinity and dx4.c gives 12.0, the width
                    // stays o41.k and the height becomes n41(c23.O(12.0)).
                    val width: ua6 = if (!widthValue.isInfinite() && !widthValue.isNaN()) {
                        n41(c23.O(dx4.e(packed)))
                    } else {
                        height
                    }
                    val heightValue = dx4.c(packed)
                    if (!heightValue.isInfinite() && !heightValue.isNaN()) {
                        height = n41(c23.O(dx4.c(packed)))
                    }
                    // This is reached only when both checks passed, so any cx4 built here has each
                    // component either rounded through c23.O or left as o41.k.
                    size = cx4(width, height)
                } else {
                    size = null
                }
                // A null size means the value is dropped, so downstream may see fewer values than
                // upstream emitted.
                if (size != null) {
                    downstream.emit(size)
                }
            }
            1 -> {
                // Works the same way as mode 0, but kl0 predicates decide the outcome here, with
                // no numeric threshold involved.
                val packed = (value as kl0).a
                var height: ua6 = o41.k
                val size: cx4?
                if (kl0.k(packed)) {
                    size = null
                } else {
                    // kl0.d and kl0.c are checked on their own, so a cx4 can carry one real
                    // component while the other stays o41.k.
                    val width: ua6 = if (kl0.d(packed)) {
                        n41(kl0.h(packed))
                    } else {
                        height
                    }
                    if (kl0.c(packed)) {
                        height = n41(kl0.g(packed))
                    }
                    size = cx4(width, height)
                }
                if (size != null) {
                    downstream.emit(size)
                }
            }
            2 -> {
                val state = value as w25
                // A p64 state ends collection by rethrowing its stored throwable, so the exception
                // reaches whatever is collecting downstream.
                if (state is p64) {
                    throw state.b
                }
                if (state !is ut0) {
                    // fk1 and jj5 states are treated as impossible and raise
                    // IllegalStateException. Any other state that is not ut0 raises
                    // NoWhenBranchMatchedException.
                    if (state is fk1 || state is jj5) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                // Only ut0 gets this far, and its payload b is forwarded unchanged.
                downstream.emit(state.b)
            }
            3 -> {
                // The map's keys are dropped, and only the values passed through le0.Q are mapped,
                // in the order that list gives them.
                val programs = le0.Q((value as Map<*, *>).values) as List<EpgProgramModel>
                downstream.emit(programs.map { model ->
                    EpgProgramEntity(
                        model.channelId,
                        model.title,
                        model.description ?: "",
                        model.startTimeMillis,
                        model.endTimeMillis,
                    )
                })
            }
            4 -> {
                // Works as a null filter: each non-null value passes through unchanged, and a null
                // one is dropped.
                if (value != null) {
                    downstream.emit(value)
                }
            }
            5 -> {
                val state = value as PlayerState
                // Any state other than ActivePlayerState sends null downstream, so a null means
                // there is no player at the moment, not that the value was skipped.
                val player: ExoPlayer? = (state as? ActivePlayerState)?.exoPlayer
                downstream.emit(player)
            }
            6 -> {
                // Modes 6, 9 and 15 build the same LiveTvEntity list. Every null text field
                // becomes an empty string, and streamId, num and both flags are copied as they
                // are.
                downstream.emit((value as List<LiveTvModel>).map { model ->
                    LiveTvEntity(
                        model.num,
                        model.name ?: "",
                        model.streamType ?: "",
                        model.streamId,
                        model.streamIcon ?: "",
                        model.epgChannelId ?: "",
                        model.categoryId ?: "",
                        model.isAdult,
                        model.isFavorite,
                    )
                })
            }
            7 -> {
                // Modes 7, 11 and 16 share this mapping. A null rating5Based becomes 0.0, and a
                // null containerExtension defaults to mp4 instead of an empty string.
                downstream.emit((value as List<MovieModel>).map { model ->
                    MovieEntity(
                        model.num,
                        model.streamID,
                        model.name ?: "",
                        model.streamType ?: "",
                        model.streamIcon ?: "",
                        model.rating ?: "",
                        model.rating5Based ?: 0.0,
                        model.categoryID ?: "",
                        model.containerExtension ?: "mp4",
                        model.isFavorite,
                    )
                })
            }
            8 -> {
                // Modes 8, 13 and 17 share this mapping. Here rating5Based is textual and falls
                // back to an empty string, unlike the movie mapping.
                downstream.emit((value as List<SeriesModel>).map { model ->
                    SeriesEntity(
                        model.seriesId,
                        model.num,
                        model.name ?: "",
                        model.tmdbId ?: "",
                        model.cover ?: "",
                        model.director ?: "",
                        model.genre ?: "",
                        model.releaseDate ?: "",
                        model.rating ?: "",
                        model.rating5Based ?: "",
                        model.youtubeTrailer ?: "",
                        model.episodeRunTime ?: "",
                        model.categoryId ?: "",
                        model.isFavorite,
                    )
                })
            }
            9 -> {
                downstream.emit((value as List<LiveTvModel>).map { model ->
                    LiveTvEntity(
                        model.num,
                        model.name ?: "",
                        model.streamType ?: "",
                        model.streamId,
                        model.streamIcon ?: "",
                        model.epgChannelId ?: "",
                        model.categoryId ?: "",
                        model.isAdult,
                        model.isFavorite,
                    )
                })
            }
            10 -> {
                // Live TV categories are the only ones that pass isAdult on to CategoryEntity.
                downstream.emit((value as List<LiveTvCategoryModel>).map { model ->
                    CategoryEntity(model.categoryName, model.categoryId, model.total, model.isAdult)
                })
            }
            11 -> {
                downstream.emit((value as List<MovieModel>).map { model ->
                    MovieEntity(
                        model.num,
                        model.streamID,
                        model.name ?: "",
                        model.streamType ?: "",
                        model.streamIcon ?: "",
                        model.rating ?: "",
                        model.rating5Based ?: 0.0,
                        model.categoryID ?: "",
                        model.containerExtension ?: "mp4",
                        model.isFavorite,
                    )
                })
            }
            12 -> {
                // Movie categories use the three-argument CategoryEntity, so no adult flag is
                // passed.
                downstream.emit((value as List<MovieCategoryModel>).map { model ->
                    CategoryEntity(model.categoryName, model.categoryId, model.total)
                })
            }
            13 -> {
                downstream.emit((value as List<SeriesModel>).map { model ->
                    SeriesEntity(
                        model.seriesId,
                        model.num,
                        model.name ?: "",
                        model.tmdbId ?: "",
                        model.cover ?: "",
                        model.director ?: "",
                        model.genre ?: "",
                        model.releaseDate ?: "",
                        model.rating ?: "",
                        model.rating5Based ?: "",
                        model.youtubeTrailer ?: "",
                        model.episodeRunTime ?: "",
                        model.categoryId ?: "",
                        model.isFavorite,
                    )
                })
            }
            14 -> {
                // Series categories are mapped like movie categories, with no adult flag.
                downstream.emit((value as List<SeriesCategoryModel>).map { model ->
                    CategoryEntity(model.categoryName, model.categoryId, model.total)
                })
            }
            15 -> {
                downstream.emit((value as List<LiveTvModel>).map { model ->
                    LiveTvEntity(
                        model.num,
                        model.name ?: "",
                        model.streamType ?: "",
                        model.streamId,
                        model.streamIcon ?: "",
                        model.epgChannelId ?: "",
                        model.categoryId ?: "",
                        model.isAdult,
                        model.isFavorite,
                    )
                })
            }
            16 -> {
                downstream.emit((value as List<MovieModel>).map { model ->
                    MovieEntity(
                        model.num,
                        model.streamID,
                        model.name ?: "",
                        model.streamType ?: "",
                        model.streamIcon ?: "",
                        model.rating ?: "",
                        model.rating5Based ?: 0.0,
                        model.categoryID ?: "",
                        model.containerExtension ?: "mp4",
                        model.isFavorite,
                    )
                })
            }
            17 -> {
                downstream.emit((value as List<SeriesModel>).map { model ->
                    SeriesEntity(
                        model.seriesId,
                        model.num,
                        model.name ?: "",
                        model.tmdbId ?: "",
                        model.cover ?: "",
                        model.director ?: "",
                        model.genre ?: "",
                        model.releaseDate ?: "",
                        model.rating ?: "",
                        model.rating5Based ?: "",
                        model.youtubeTrailer ?: "",
                        model.episodeRunTime ?: "",
                        model.categoryId ?: "",
                        model.isFavorite,
                    )
                })
            }
            else -> {
                // LinkedHashSet drops repeated stream ids and keeps the order in which each id
                // first appears. For example, items with ids 5, 3 and 5 give the set [5, 3], and
                // an empty list gives an empty set, which is still emitted.
                val streamIds = (value as List<WatchedItemModel>).mapTo(LinkedHashSet<Long>()) { model ->
                    model.streamId
                }
                downstream.emit(streamIds)
            }
        }
    }
}
