/*
 * Moves focus to a movie item (kind 0) or a series item (any other kind) once a list is shown.
 * Each path reads the UI state to decide whether a pending category request has just been
 * fulfilled. It picks the item from the origin's content id or the controller's selection, and
 * falls back to the first item. It then loads that index and requests focus frame by frame.
 * Finally it clears the controller's pending flag, records the applied request and ends loading.
 */
package app.core

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import kotlinx.coroutines.CoroutineScope

private class ContentPrefetchLambda(
                private val controller: PrefetchController,
                private val items: List<Any>,
                private val repository: ScheduleDao,
                private val loadingCallback: LiveTvViewModel,
                private val stateFlow: MutableState<PlayerUiState>,
                private val selectionFlow: MutableState<SeriesState>,
                private val defaultLock: FocusRequester,
                private val entryCache: ContentKey,
                private val kind: Int,
            ) {
                suspend operator fun invoke(scope: CoroutineScope) {
                    when (kind) {
                        0 -> prefetchMovies(scope)
                        else -> prefetchSeries(scope)
                    }
                }

                private suspend fun prefetchMovies(scope: CoroutineScope) {
                    val state = stateFlow.value
                    // The origin counts only when both the current tab and the origin are movies;
                    // otherwise listType is null and firstLoaded is false.
                    val listType = state.origin?.takeIf { state.tabType == ContentType.MOVIES && it.contentType == ContentType.MOVIES }
                    // For example, requestId 3 with appliedId 2 is a first load only if the
                    // origin's category matches both the shown category and the pending one.
                    val firstLoaded = state.requestId > state.appliedId && listType != null &&
                        listType.categoryId == state.category?.id &&
                        listType.categoryId == state.pendingCategoryId
                    // If a movie is already selected, focus is left alone. Without forceLoad, only
                    // a first load continues past the next check.
                    if (selectionFlow.value.selectedMovie != null) return
                    if (!controller.forceLoad.value && !firstLoaded) return
                    if (items.isEmpty()) return

                    // The origin's id is parsed as a Long. A non-numeric id falls back to the
                    // controller's selection, which must hold a Long or the cast throws.
                    val selectedId =
                        (listType?.contentId?.toLongOrNull()) ?: controller.selectedId.value as Long?
                    val selectedIdx = selectedId?.let { id ->
                        items.indexOfFirst { (it as MovieEntity).streamID == id }
                    } ?: -1
                    // An id not found in items gives -1, which becomes index 0, the same result as
                    // having no id.
                    val idx = selectedIdx.takeIf { it >= 0 } ?: 0

                    repository.ensureLoaded(idx)
                    val m = items[idx] as MovieEntity
                    // Index 0 always uses defaultLock. Other items get a requester cached by
                    // stream id and created on first use.
                    val fr = if (idx == 0) {
                        defaultLock
                    } else {
                        entryCache.get(m.streamID) ?: FocusRequester().also {
                            entryCache[m.streamID] = it
                        }
                    }

                    // Retry once per frame until the item accepts focus.
                    var focused = false
                    // At most 30 frames are awaited. A requestFocus that throws counts as
                    // unfocused. After the limit, the code goes on without focus.
                    repeat(30) {
                        if (!focused) {
                            withFrameNanos { }
                            focused = runCatching { fr.requestFocus() }.getOrDefault(false)
                        }
                    }
                    // These final steps run whether or not focus was gained.
                    controller.setPending(false)
                    if (firstLoaded) {
                        // Uses the requestId captured above, not one read after the frame waits.
                        loadingCallback.setAppliedId(state.requestId)
                    }
                    loadingCallback.setLoading(false)
                }

                /**
                 * Follows the same steps as prefetchMovies, but uses the series tab,
                 * pendingSeriesId and selectedSeries.
                 */
                private suspend fun prefetchSeries(scope: CoroutineScope) {
                    val state = stateFlow.value
                    val listType = state.origin?.takeIf { state.tabType == ContentType.SERIES && it.contentType == ContentType.SERIES }
                    val firstLoaded = state.requestId > state.appliedId && listType != null &&
                        listType.categoryId == state.category?.id &&
                        listType.categoryId == state.pendingSeriesId
                    if (selectionFlow.value.selectedSeries != null) return
                    if (!controller.forceLoad.value && !firstLoaded) return
                    if (items.isEmpty()) return

                    val selectedId =
                        listType?.contentId ?: controller.selectedId.value as String?
                    val selectedIdx = selectedId?.let { id ->
                        items.indexOfFirst { (it as SeriesEntity).seriesId == id }
                    } ?: -1
                    val idx = selectedIdx.takeIf { it >= 0 } ?: 0

                    repository.ensureLoaded(idx)
                    val s = items[idx] as SeriesEntity
                    // As with movies, index 0 always focuses defaultLock, and every other item
                    // gets a cached requester.
                    val fr = if (idx == 0) {
                        defaultLock
                    } else {
                        entryCache.get(s.seriesId) ?: FocusRequester().also {
                            entryCache[s.seriesId] = it
                        }
                    }

                    // Retry once per frame until the item accepts focus.
                    var focused = false
                    repeat(30) {
                        if (!focused) {
                            withFrameNanos { }
                            focused = runCatching { fr.requestFocus() }.getOrDefault(false)
                        }
                    }
                    controller.setPending(false)
                    if (firstLoaded) {
                        loadingCallback.setAppliedId(state.requestId)
                    }
                    loadingCallback.setLoading(false)
                }
            }
