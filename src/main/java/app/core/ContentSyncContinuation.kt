/*
 * Refreshes one locally stored catalogue (live channels, movies or series) from the remote
 * provider, chosen by an integer kind. Each sync reads stored credentials, fetches items and
 * categories, and records which local items were favourites. It then maps the response into local
 * models, filling missing fields with defaults, and counts items per category. Finally it empties
 * and refills both the item box and the category box. Favourites must be read before the boxes are
 * cleared, or the flags would be lost.
 */
package app.core

import com.ixrotra.iptv.data.model.local.LiveTvCategoryModel
import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.MovieCategoryModel
import com.ixrotra.iptv.data.model.local.MovieModel
import com.ixrotra.iptv.data.model.local.SeriesCategoryModel
import com.ixrotra.iptv.data.model.local.SeriesModel

/**
 * Any kind other than 0 or 1, including negative values, runs the series sync.
 */
internal suspend fun EpgSyncRepository.syncContent(kind: Int): String {
    return when (kind) {
        0 -> syncLiveTvs()
        1 -> syncMovies()
        else -> syncSeries()
    }
}

private suspend fun EpgSyncRepository.syncLiveTvs(): String {
    val (username, password) = this.getCredentials()
    // The action string chooses which listing the provider returns; the category request uses its
    // own action.
    val tvs = this.xmlTvApi.getLiveTvs(username, password, "get_live_streams")
    val categories = this.xmlTvApi.getLiveTvsCategories(username, password, "get_live_categories")
    // Favourite flags survive the full replacement of the box below.
    val existingFavIds = this.store.liveTvBox().all.filter { it.isFavorite }.map { it.streamId }.toSet()
    val tvModels = tvs.map { item ->
        LiveTvModel(
            num = item.num ?: 0L,
            name = item.name,
            streamType = item.streamType,
            streamId = item.streamId ?: "",
            streamIcon = item.streamIcon,
            epgChannelId = item.epgChannelId,
            categoryId = item.categoryId,
            added = item.added ?: 0L,
            isAdult = item.isAdult == "1",
            isFavorite = (item.streamId ?: "") in existingFavIds
        )
    }
    // This holds every channel's category id, adult or not, so the counts are total channels per
    // category: ids ["3","3","7"] give {3=2, 7=1}.
    val adultCategoryIds = tvModels.mapNotNull { it.categoryId }
    val channelCounts = adultCategoryIds.groupingBy { it }.eachCount()
    // These are the trimmed category ids of channels whose provider flag is exactly "1".
    val adultKeywordCategoryIds = tvs
        .filter { it.isAdult == "1" }
        .mapNotNull { tv -> tv.categoryId?.trim() }
        .toSet()
    val categoryModels = categories.map { item ->
        val catId = item.categoryId?.trim()
        // A category counts as adult if any of its channels carries the adult flag, or if its name
        // matches the keyword filter on the next lines.
        val isAdultByChannels = catId != null && catId in adultKeywordCategoryIds
        // Missing or non-numeric ids become 0, so several such categories can share id 0; a null
        // id also gets a total of 0.
        LiveTvCategoryModel(
            categoryId = catId?.toLongOrNull() ?: 0L,
            categoryName = item.categoryName ?: "",
            total = if (catId != null) channelCounts[catId] ?: 0 else 0,
            isAdult = isAdultByChannels || AdultContentFilter.matches(item.categoryName ?: "")
        )
    }
    // Both boxes are cleared before the new rows are put, so items that the provider dropped don't
    // remain; a failed fetch above throws before anything is removed.
    this.store.liveTvBox().removeAll()
    this.store.liveTvCategories.value.removeAll()
    this.store.liveTvBox().put(tvModels)
    this.store.liveTvCategories.value.put(categoryModels)
    // Sizes come from the fetched lists; no records are skipped during mapping.
    return "Synced ${tvs.size} channels, ${categories.size} categories"
}

private suspend fun EpgSyncRepository.syncMovies(): String {
    val (username, password) = this.getCredentials()
    val movies = this.xmlTvApi.getMovies(username, password, "get_vod_streams")
    val categories = this.xmlTvApi.getMovieCategories(username, password, "get_vod_categories")
    // Favourite flags survive the full replacement of the box below.
    val existingFavIds = this.store.movieBox().all.filter { it.isFavorite }.map { it.streamID }.toSet()
    val movieModels = movies.map { item ->
        MovieModel(
            num = item.num ?: 0L,
            streamID = item.streamID ?: 0,
            name = item.name,
            streamType = item.streamType,
            streamIcon = item.streamIcon,
            rating = item.rating,
            rating5Based = item.rating5Based,
            categoryID = item.categoryID,
            containerExtension = item.containerExtension,
            added = item.added ?: 0L,
            isFavorite = (item.streamID ?: 0) in existingFavIds
        )
    }
    // This synthetic category is always put first, with id -999 and a fixed total of 100 rather
    // than a counted one.
    val recentlyAdded = MovieCategoryModel(
        categoryId = -999L,
        categoryName = "Recently Added",
        total = 100
    )
    val catIds = movieModels.mapNotNull { it.categoryID }
    val movieCounts = catIds.groupingBy { it }.eachCount()
    val categoryModels = mutableListOf<MovieCategoryModel>()
    categoryModels.add(recentlyAdded)
    // A provider id of " 12" is trimmed to "12", so it gets category 12 and the number of movies
    // whose categoryID is "12".
    categoryModels.addAll(categories.map { item ->
        MovieCategoryModel(
            categoryId = item.categoryId?.trim()?.toLongOrNull() ?: 0L,
            categoryName = item.categoryName ?: "",
            total = movieCounts[item.categoryId?.trim()] ?: 0
        )
    })
    this.store.movieBox().removeAll()
    this.store.movieCategories.value.removeAll()
    this.store.movieBox().put(movieModels)
    this.store.movieCategories.value.put(categoryModels)
    // The category count excludes the synthetic "Recently Added" entry that was stored with the
    // others.
    return "Synced ${movies.size} movies, ${categories.size} categories"
}

private suspend fun EpgSyncRepository.syncSeries(): String {
    val (username, password) = this.getCredentials()
    val series = this.xmlTvApi.getSeries(username, password, "get_series")
    val categories = this.xmlTvApi.getSeriesCategories(username, password, "get_series_categories")
    // Favourite flags survive the full replacement of the box below.
    val existingFavIds = this.store.seriesBox().all.filter { it.isFavorite }.map { it.seriesId }.toSet()
    // A missing seriesId becomes "", so all series without an id share that key when favourites
    // are matched.
    val seriesModels = series.map { item ->
        SeriesModel(
            seriesId = item.seriesId ?: "",
            num = item.num ?: 0L,
            name = item.name,
            tmdbId = item.tmdbId,
            cover = item.cover,
            director = item.director,
            genre = item.genre,
            releaseDate = item.releaseDate,
            rating = item.rating,
            rating5Based = item.rating5Based,
            youtubeTrailer = item.youtubeTrailer,
            episodeRunTime = item.episodeRunTime,
            categoryId = item.categoryId,
            lastModified = item.lastModified ?: 0L,
            isFavorite = (item.seriesId ?: "") in existingFavIds
        )
    }
    val recentlyAdded = SeriesCategoryModel(
        categoryId = -999L,
        categoryName = "Recently Added",
        total = 100
    )
    val catIds = seriesModels.mapNotNull { it.categoryId }
    val seriesCounts = catIds.groupingBy { it }.eachCount()
    val categoryModels = mutableListOf<SeriesCategoryModel>()
    categoryModels.add(recentlyAdded)
    // As for movies, a trimmed id is used both for the Long category id and for the count lookup;
    // unknown ids count 0.
    categoryModels.addAll(categories.map { item ->
        SeriesCategoryModel(
            categoryId = item.categoryId?.trim()?.toLongOrNull() ?: 0L,
            categoryName = item.categoryName ?: "",
            total = seriesCounts[item.categoryId?.trim()] ?: 0
        )
    })
    // Same clear-then-put order as the other syncs, so the stored series set matches this
    // response.
    this.store.seriesBox().removeAll()
    this.store.seriesCategories.value.removeAll()
    this.store.seriesBox().put(seriesModels)
    this.store.seriesCategories.value.put(categoryModels)
    return "Synced ${series.size} series, ${categories.size} categories"
}
