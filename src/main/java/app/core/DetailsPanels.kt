package app.core

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.crashlytics
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import com.ixrotra.iptv.presentation.screens.youTubePlayer.YouTubePlayerScreen
import common.ItemReturnTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The movie section: the grid, or the details of the movie opened from it. A tile's click loads
 * its details as TaskDispatcher case 12 does (DetailsLambda in the view model's scope); Back
 * returns to the grid.
 */
@Composable
fun MovieDetailsHost(movies: List<MovieEntity>, focus: FocusRequester, grid: @Composable (onOpen: (Int) -> Unit) -> Unit) {
    val viewModel: DetailsViewModel = koinViewModel()
    var openId by rememberSaveable { mutableStateOf<Long?>(null) }
    val id = openId
    if (id == null) {
        grid { index ->
            val movie = movies[index]
            openId = movie.streamID
            viewModel.viewModelScope.launch { DetailsLambda(viewModel, movie, null, 1).invoke(this) }
        }
        return
    }
    BackHandler { openId = null }
    MovieDetailsPanel(viewModel, id, focus)
}

/**
 * The series section (SeriesScreen.seriesGrid): the details view while DetailsViewModel holds a
 * selected series, else the grid, whose tile loads the series' details. Back clears the selection.
 */
@Composable
fun SeriesDetailsHost(series: List<SeriesEntity>, focus: FocusRequester, grid: @Composable (onOpen: (Int) -> Unit) -> Unit) {
    val viewModel: DetailsViewModel = koinViewModel()
    val state by viewModel.uiState.collectAsState()
    val selected = state.series
    if (selected == null) {
        grid { index -> viewModel.viewModelScope.launch { loadSeriesDetails(series[index], viewModel) } }
        return
    }
    BackHandler { viewModel.state.update { it.copy(series = null) } }
    SeriesDetailsPanel(viewModel, state, selected, focus)
}

/**
 * ContentLoadLambda.loadSeriesDetails on DetailsViewModel's state (ContentLoadLambda stays out:
 * its two other bodies call classes the tree lacks): Loading with the series at once, then the
 * details (SeriesDetailsRepository: the SeriesDetailsModel cache first, then get_series_info) or
 * the error, with its Crashlytics keys and Analytics event.
 */
suspend fun loadSeriesDetails(series: SeriesEntity, viewModel: DetailsViewModel) {
    val state = viewModel.state
    // A non-numeric id falls back to 0, which is still requested and logged.
    val seriesId = series.seriesId.toLongOrNull() ?: 0L
    state.update { it.copy(seriesStatus = LoadState.Loading, seriesError = null, series = series) }
    try {
        val crashlytics = Firebase.crashlytics
        crashlytics.setCustomKey("series_details_id", seriesId)
        crashlytics.setCustomKey("series_details_stage", "viewmodel_request")
        crashlytics.log("SERIES_DETAILS stage=viewmodel_request id=$seriesId")
        val details = viewModel.seriesUseCase.api.fetchSeriesDetails(seriesId)
        state.update { it.copy(seriesDetails = details, seriesStatus = LoadState.Success) }
    } catch (e: Exception) {
        Log.e(viewModel.screenName, "Series details failed: ${e.javaClass.simpleName}")
        val crashlytics = Firebase.crashlytics
        crashlytics.setCustomKey("series_details_id", seriesId)
        crashlytics.setCustomKey("series_details_viewmodel_failure_type", e.javaClass.name.take(160))
        crashlytics.log("SERIES_DETAILS stage=viewmodel_error id=$seriesId type=${e.javaClass.name.take(160)}")
        crashlytics.recordException(e)
        Firebase.analytics.logEvent("series_details_ui_error") {
            param("series_id", seriesId)
            param("failure_type", e.javaClass.simpleName.take(80))
        }
        state.update { it.copy(seriesStatus = LoadState.Error, seriesError = e.message) }
    }
}

/**
 * The details' favourite button (TaskDispatcher case 17, DispatchingSuspendLambda case 25): the
 * stored flag is toggled, then the selected series takes the negation of the flag it was shown with.
 */
suspend fun toggleSeriesFavorite(viewModel: DetailsViewModel, series: SeriesEntity) {
    try {
        viewModel.toggleSeriesFavorite.execute(series.seriesId)
        viewModel.state.update {
            val selected = it.series
            if (selected?.seriesId == series.seriesId) it.copy(series = selected.copy(isFavorite = !series.isFavorite)) else it
        }
    } catch (e: Exception) {
        Log.e(viewModel.screenName, "toggleSeriesFavorite error: $e")
    }
}

/** The spinner while details load, their error, or [content] once they are in. */
@Composable
private fun DetailsStatus(status: LoadState, error: String?, loaded: Boolean, content: @Composable () -> Unit) {
    when {
        status == LoadState.Error -> Text(error ?: "Unable to load details.", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(24.dp))
        !loaded -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) { CircularProgressIndicator() }
        else -> content()
    }
}

/** A details button (SeriesDetailsContent's: 44 dp high, 5% larger while focused). */
@Composable
private fun DetailsButton(text: String, onClick: () -> Unit, focus: FocusRequester = remember { FocusRequester() }) {
    var focused by remember { mutableStateOf(false) }
    Button(
        onClick = onClick,
        modifier = Modifier.height(44.dp).scale(if (focused) 1.05f else 1f).focusRequester(focus).onFocusChanged { focused = it.isFocused },
    ) { Text(text) }
}

/** The header of a title's details: its name, the rating row, the buttons, "Plot" and the plot. */
@Composable
private fun DetailsHeader(title: String, facts: List<String>, plot: String, buttons: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, fontSize = 34.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            facts.filter { it.isNotBlank() }.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) { buttons() }
        Text("Plot", style = MaterialTheme.typography.titleMedium)
        Text(plot, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * A movie's details from DetailsViewModel (get_vod_info): Play opens the full-screen player on the
 * movie's URL, Trailer (when the server names one) its YouTube trailer.
 */
@Composable
private fun MovieDetailsPanel(viewModel: DetailsViewModel, streamId: Long, focus: FocusRequester) {
    val state by viewModel.uiState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    val urls: StreamUrlProvider = koinInject()
    val scope = rememberCoroutineScope()
    val playFocus = remember { FocusRequester() }
    val details = state.movieDetails?.takeIf { it.streamingId == streamId }
    Column(Modifier.fillMaxSize().focusRequester(focus).focusGroup().padding(24.dp)) {
        DetailsStatus(state.movieStatus, state.movieError, details != null && state.movieStatus == LoadState.Success) {
            val movie = details!!
            DetailsHeader(
                movie.title,
                listOf("★ ${movie.rating}", movie.releaseDate, movie.duration, movie.genre),
                movie.description,
            ) {
                DetailsButton("Play", {
                    scope.launch {
                        val url = urls.buildMovieUrl(movie.streamingId, movie.extension)
                        navigator.push(
                            VideoPlayerScreen(
                                url, movie.title, posterUrl = movie.bannerImageURL, contentCategory = ContentType.MOVIES,
                                streamId = movie.streamingId, returnTarget = ItemReturnTarget(movie.streamingId.toString()),
                            )
                        )
                    }
                }, playFocus)
                if (movie.youTubeId.isNotBlank()) DetailsButton("Trailer", { navigator.push(YouTubePlayerScreen(movie.youTubeId)) })
            }
            Text("Director: ${movie.director}", style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 8.dp))
            Text("Cast: ${movie.cast}", style = MaterialTheme.typography.bodySmall)
            // Play takes the focus as the details open, and again back from the player.
            LaunchedEffect(movie.streamingId) { playFocus.requestFocus() }
        }
    }
}

/**
 * A series' details (SeriesDetailsScope): the header with the favourite button and the trailer,
 * the "Seasons" row (SeasonTileContent: the chosen season marked "Selected") and the episode rows
 * of the chosen season (EpisodeListItem); an episode plays full-screen on its /series/ URL.
 */
@Composable
private fun SeriesDetailsPanel(viewModel: DetailsViewModel, state: SeriesState, series: SeriesEntity, focus: FocusRequester) {
    val navigator = LocalNavigator.currentOrThrow
    val details = state.seriesDetails?.takeIf { it.streamID == series.seriesId.toLongOrNull() }
    var seasonId by rememberSaveable(series.seriesId) { mutableStateOf<String?>(null) }
    val favoriteFocus = remember { FocusRequester() }
    Column(Modifier.fillMaxSize().focusRequester(focus).focusGroup().padding(24.dp)) {
        DetailsStatus(state.seriesStatus, state.seriesError, details != null && state.seriesStatus == LoadState.Success) {
            val info = details!!
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Column(Modifier.weight(0.4f)) {
                    DetailsHeader(series.name, listOf("★ ${series.rating}", info.releaseDate, info.genre), info.plot) {
                        DetailsButton(if (series.isFavorite) "Remove from My Fav's" else "Add to My Fav's", {
                            viewModel.viewModelScope.launch { toggleSeriesFavorite(viewModel, series) }
                        }, favoriteFocus)
                        if (series.youtubeTrailer.isNotBlank()) DetailsButton("Trailer", { navigator.push(YouTubePlayerScreen(series.youtubeTrailer)) })
                    }
                }
                Column(Modifier.weight(0.6f), verticalArrangement = Arrangement.spacedBy(12.dp)) { SeasonsAndEpisodes(viewModel, state, info, series, seasonId) { seasonId = it } }
            }
            // The button takes the focus as the details open; back from the player, the episode
            // that played takes it after (the player's ReturnTarget).
            LaunchedEffect(series.seriesId) { favoriteFocus.requestFocus() }
        }
    }
}

/**
 * The "Seasons" row and the chosen season's episodes, each with its progress bar or watched mark;
 * an episode plays on its /series/ URL. Back from the player, or once its episode finished, the
 * episode that played is asked for the focus (FocusConfirmationTask, up to three attempts).
 */
@Composable
private fun SeasonsAndEpisodes(viewModel: DetailsViewModel, state: SeriesState, info: SeriesDetailsEntity, series: SeriesEntity, seasonId: String?, onSeason: (String) -> Unit) {
    val navigator = LocalNavigator.currentOrThrow
    val urls: StreamUrlProvider = koinInject()
    val preferences: AppPreferences = koinInject()
    val returnFocus by preferences.returnFocus.collectAsState()
    val scope = rememberCoroutineScope()
    val season = info.seasons.firstOrNull { it.id == seasonId } ?: info.seasons.firstOrNull()
    val listState = rememberLazyListState()
    val requesters = remember { ContentKey() }
    val pending = remember { mutableStateOf<FocusRequest?>(null) }
    val retries = remember { mutableIntStateOf(0) }
    val focused = remember { mutableStateOf<Any?>(null) }
    val firstIndex = remember { mutableIntStateOf(0) }
    val firstOffset = remember { mutableIntStateOf(0) }
    val resumedRequest = remember { mutableStateOf<Long?>(null) }
    val completedRequest = remember { mutableStateOf<Long?>(null) }
    val shown = rememberUpdatedState(season?.id.orEmpty())
    val details = rememberUpdatedState<Any?>(state)
    val visible = remember { derivedStateOf<Any?> { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.key } }
    LaunchedEffect(returnFocus) {
        val request = returnFocus ?: return@LaunchedEffect
        val inSeason = info.episodes.entries.firstOrNull { (_, list) -> list.any { it.id == request.itemId } }?.key ?: return@LaunchedEffect
        val streamId = request.itemId.toLongOrNull() ?: 0L
        // The completion request is DetailsViewModel's second one: the focused row consumes it.
        val number = info.episodes[inSeason]?.firstOrNull { it.id == request.itemId }?.season?.toInt() ?: 0
        viewModel.state.update { it.copy(movieRequest = SeasonInfo(number, streamId, request.id)) }
        pending.value = FocusRequest(request.id, streamId, inSeason, FocusKind.PLAYBACK_COMPLETED)
    }
    LaunchedEffect(pending.value, retries.intValue, shown.value) {
        FocusConfirmationTask(true, requesters, viewModel, 0, listState, pending, shown, details, retries, visible, focused).run()
    }
    Text("Seasons", style = MaterialTheme.typography.titleMedium)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(info.seasons, key = { it.id }) { item ->
            DetailsTile(item == season, { onSeason(item.id) }) {
                Text(item.name, fontWeight = FontWeight.Bold)
                Text("${item.episodeCount} episodes", fontSize = 12.sp)
            }
        }
    }
    val episodes: List<EpisodeEntity> = season?.let { info.episodes[it.id] }.orEmpty()
    val (progress, watched) = episodeBadges(episodes)
    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items(episodes, key = { it.id }) { episode ->
            val focus = remember { FocusRequester() }
            val streamKey = episode.id.toLongOrNull() ?: 0L
            DisposableEffect(streamKey) {
                requesters[streamKey] = focus
                onDispose { requesters.remove(streamKey) }
            }
            DetailsTile(false, {
                scope.launch {
                    // An id that does not parse plays as stream 0.
                    val streamId = episode.id.toLongOrNull() ?: 0L
                    val url = urls.buildSeriesUrl(streamId, episode.containerExtension)
                    navigator.push(
                        VideoPlayerScreen(
                            url, episode.title, posterUrl = series.cover, contentCategory = ContentType.SERIES,
                            streamId = streamId, seriesId = info.streamID, seasonNumber = episode.season.toInt(),
                            returnTarget = ItemReturnTarget(episode.id),
                        )
                    )
                }
            }, Modifier.fillMaxWidth().focusRequester(focus).onFocusChanged {
                // The row that takes the focus is recorded, and consumes a focus request aimed at it.
                EpisodeProgressUpdater(episode, listState, streamKey, viewModel, focused, firstIndex, firstOffset, viewModel.state, resumedRequest, completedRequest, pending).invoke(it)
            }) {
                Text("E${episode.episodeNum}  ${episode.title}", maxLines = 1, overflow = TextOverflow.Ellipsis)
                episode.info?.duration?.let { Text(it, fontSize = 12.sp) }
                if (watched[episode.id] == true) Text("Watched", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
                progress[episode.id]?.takeIf { it.state == ResumeStatus.RESUMABLE && it.durationMs > 0 }?.let {
                    LinearProgressIndicator(progress = { it.positionMs.toFloat() / it.durationMs }, modifier = Modifier.fillMaxWidth().height(4.dp))
                }
            }
        }
    }
}

/**
 * The badges of a season's episodes (PlaybackCoroutine2.runEpisodeBadges, written here: the rest
 * of PlaybackCoroutine2 is unrelated cases): each episode's saved progress (loadBadges, on IO),
 * then its watched flag (its id in the SERIES watched set; an id that does not parse, or 0, is
 * never watched). They load again after each change of Continue Watching or of the watched marks.
 */
@Composable
private fun episodeBadges(episodes: List<EpisodeEntity>): Pair<Map<String, PlaybackProgressInfo>, Map<String, Boolean>> {
    val store: ContinueWatchingRepo = koinViewModel()
    val entries by remember(store) { store.entries }.collectAsState(null)
    val watchedIds by remember(store) { store.watchedStreamIds(ContentType.SERIES) }.collectAsState(emptySet())
    var progress by remember(episodes) { mutableStateOf(emptyMap<String, PlaybackProgressInfo>()) }
    var watched by remember(episodes) { mutableStateOf(emptyMap<String, Boolean>()) }
    LaunchedEffect(episodes, entries, watchedIds) {
        progress = withContext(Dispatchers.IO) { loadBadges(episodes, store) }
        watched = episodes.associate { item ->
            val id = item.id.toLongOrNull() ?: 0L
            item.id to (id != 0L && id in watchedIds)
        }
    }
    return progress to watched
}

/** A season card or episode row: bordered while focused, a check icon when [selected]. */
@Composable
private fun DetailsTile(selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier.width(160.dp), content: @Composable () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) colors.primaryContainer else colors.surfaceVariant)
            .border(2.dp, if (focused) colors.primary else Color.Transparent, RoundedCornerShape(8.dp))
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) { content() }
        if (selected) Icon(Icons.Filled.Check, "Selected", modifier = Modifier.padding(start = 8.dp).size(16.dp))
    }
}
