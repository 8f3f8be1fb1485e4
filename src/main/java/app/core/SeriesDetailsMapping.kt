package app.core

import com.ixrotra.iptv.data.model.SeriesDetailsResponseModel
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity
import com.ixrotra.iptv.domain.entity.video.EpisodeInfoEntity
import com.ixrotra.iptv.domain.entity.video.SeasonEntity
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity

/**
 * Maps the get_series_info response (as UiUtils.toSeriesDetails does): missing strings become "",
 * missing or unparsable numbers 0, a blank episode extension "mp4"; the series' id is seriesId, its
 * type "series" and its extension "mp4". The result is normalized.
 */
fun SeriesDetailsResponseModel.toSeriesDetails(seriesId: Long): SeriesDetailsEntity {
    val seasons = seasons?.map { season ->
        SeasonEntity(
            airDate = season.airDate ?: "",
            episodeCount = season.episodeCount?.toLongOrNull() ?: 0L,
            id = season.id ?: "",
            name = season.name ?: "",
            seasonNumber = season.seasonNumber?.toLongOrNull() ?: 0L,
            overview = season.overview ?: "",
            cover = season.cover ?: "",
            coverBig = season.coverBig ?: ""
        )
    } ?: emptyList()
    val episodes = episodes?.mapValues { (_, list) ->
        list.map { episode ->
            EpisodeEntity(
                id = episode.id ?: "",
                episodeNum = episode.episodeNum?.toLongOrNull() ?: 0L,
                title = episode.title ?: "",
                containerExtension = episode.containerExtension?.trim()?.takeIf { it.isNotEmpty() } ?: "mp4",
                // Absent info stays null. The episode rating is truncated: "7.8" gives 7.
                info = episode.info?.let { info ->
                    EpisodeInfoEntity(
                        movieImage = info.movieImage ?: "",
                        releaseDate = info.releaseDate ?: "",
                        youtubeTrailer = info.youtubeTrailer ?: "",
                        plot = info.plot ?: "",
                        cast = info.cast ?: "",
                        rating = info.rating?.toDoubleOrNull()?.toLong() ?: 0L,
                        rating5Based = info.rating5Based?.toDoubleOrNull() ?: 0.0,
                        director = info.director ?: "",
                        durationSecs = info.durationSecs?.toLongOrNull() ?: 0L,
                        duration = info.duration ?: ""
                    )
                },
                season = episode.season?.toLongOrNull() ?: 0L,
                customSid = episode.customSid,
                directSource = episode.directSource
            )
        }
    } ?: emptyMap()
    return SeriesDetailsEntity(
        num = 0L,
        streamID = seriesId,
        name = info?.name ?: "",
        streamType = "series",
        streamIcon = info?.cover ?: "",
        rating = info?.rating ?: "",
        rating5Based = info?.rating5Based?.toDoubleOrNull() ?: 0.0,
        categoryID = info?.categoryID ?: "",
        containerExtension = "mp4",
        plot = info?.plot ?: "",
        cast = info?.cast ?: "",
        director = info?.director ?: "",
        releaseDate = info?.releaseDate ?: "",
        genre = info?.genre ?: "",
        seasons = seasons,
        episodes = episodes
    ).normalized()
}

/**
 * The screens look a season's episodes up by the season's id, while providers key the episode
 * groups by season number ("1", or padded "01"). Each group whose key is the number of a season
 * with an id is moved under that id (groups of one season are joined); other groups keep their key.
 * With no seasons at all, one season is made per group, its id the group's key. Normalizing twice
 * changes nothing.
 */
fun SeriesDetailsEntity.normalized(): SeriesDetailsEntity {
    val idByNumber = seasons.filter { it.id.isNotBlank() }.associate { it.seasonNumber to it.id }
    val regrouped = LinkedHashMap<String, List<EpisodeEntity>>()
    for ((key, list) in episodes) {
        val target = if (seasons.any { it.id == key }) key else key.trim().toLongOrNull()?.let { idByNumber[it] } ?: key
        regrouped[target] = regrouped[target].orEmpty() + list
    }
    val seasonList = seasons.ifEmpty {
        regrouped.map { (key, list) ->
            val number = key.trim().toLongOrNull() ?: 0L
            SeasonEntity("", list.size.toLong(), key, "Season $number", number, "", streamIcon, streamIcon)
        }
    }
    return copy(seasons = seasonList, episodes = regrouped)
}
