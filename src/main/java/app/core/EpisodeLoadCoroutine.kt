/*
 * Runs three coroutine bodies for the series and player screens. The first routes the model's
 * event flow into a PlayerEventCollector that shares this screen's state holders. The second
 * builds the selected season's episodes on a background dispatcher and then, while playerState is
 * set, restores scroll position and focus. The third waits for an episode's focus target and
 * focuses it unless a dialog is open. All ValueState holders are read with casts, so each must
 * hold the type the code expects: SeriesDetailsState, String?, Boolean or EpisodeDialogRequest?.
 */
package app.core

import android.util.Log
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen

/**
 * Forwards the model's event flow to the player screen's collector.
 */
internal class EpisodeLoadCoroutine(
    private val owner: PlayerScreenModel,
    private val screen: VideoPlayerScreen,
    private val navigator: cafe.adriel.voyager.navigator.Navigator,
    private val repo: EpisodeSource,
    private val controller: PlayerController,
    private val seriesState: ValueState,
    private val episodeIdState: ValueState,
    private val episodesState: ValueState,
    private val playerState: ValueState,
    private val requestState: ValueState,
) {
    /**
     * Suspends for as long as the event flow is collected, and every event goes to one
     * PlayerEventCollector built from the holders this class was given.
     */
    suspend fun run() {
        val events = owner.events
        events.flow.collect(
            PlayerEventCollector(
                screen, owner, navigator, repo,
                controller, seriesState, episodeIdState, episodesState, playerState, requestState,
            )
        )
    }

}

/**
 * Publishes the episode map of the selected season; when a restore is pending,
 * scrolls the list back and focuses the requested item.
 */
internal suspend fun loadEpisodesCoroutine(
    owner: ListScrollState,
    seriesState: ValueState,
    episodeIdState: ValueState,
    repo: EpisodeSource,
    episodesState: ValueState,
    playerState: ValueState,
    preloadedUrls: IntStateHolder,
    requestedUrls: IntStateHolder,
    requestState: ValueState,
    itemsMap: FocusHandleMap,
) {
    // The string in episodeIdState is the key into the details' episode map, so missing details or
    // a missing key leave episodesState unchanged.
    val episodes = (seriesState.value as SeriesDetailsState).details?.episodes
        ?.let { eps -> eps[episodeIdState.value as String?] }
    if (episodes != null) {
        // The mapping runs on BackgroundDispatcher, and its result is assigned only after
        // withContext returns.
        val mapped = ContextSwitch.withContext(
            BackgroundDispatcher.INSTANCE,
            EpisodeMapTask(episodes, repo, null),
        )
        episodesState.value = mapped
    }

    // playerState acts as a one-shot restore request: it is reset to false at the end, so the
    // scroll and focus steps run once per request.
    if (playerState.value as Boolean) {
        Delays.delay(350L)
        val preloaded = preloadedUrls as IntStateImpl
        // The list does not scroll when both counts are zero; otherwise the preloaded and
        // requested values go to ScrollToItemTask in that order.
        if (preloaded.intValue() > 0 || (requestedUrls as IntStateImpl).intValue() > 0) {
            owner.scroll(ScrollPriority.Default, ScrollToItemTask(
                owner,
                preloaded.intValue(),
                (requestedUrls as IntStateImpl).intValue(),
                null,
            ))
        }
        // After a further 250 ms, requestState is parsed as a number and used as the key into
        // itemsMap; a non-numeric string or an absent handle skips the focus request.
        Delays.delay(250L)
        (requestState.value as String?)?.let { url ->
            TextParsing.parseLongOrNull(url)?.let { index ->
                itemsMap.get(index.toLong())?.let { FocusHandle.requestFocus(it) }
            }
        }
        playerState.value = false
    }
}

/**
 * Waits up to five seconds for the item's focus target and focuses it, unless
 * a newer dialog has been opened in the meantime.
 */
internal suspend fun restoreEpisodeFocusCoroutine(
    episodeId: Long,
    requestId: Long,
    owner: ListScrollState,
    itemsMap: FocusHandleMap,
    dialogState: ValueState,
) {
    // withTimeoutOrNull gives null once 5000 ms pass, so a wait that times out leaves handle null.
    val handle = Timeouts.withTimeoutOrNull(
        5000L,
        FocusWaitTask(owner, itemsMap, episodeId, dialogState, null),
    ) as FocusHandle?
    if (dialogState.value as EpisodeDialogRequest? == null) {
        // dialogState is read after the wait, so a dialog opened in the meantime wins; with no
        // dialog, focus is requested only if the target appeared in time.
        if (handle != null) {
            FocusHandle.requestFocus(handle)
        }
    } else {
        Log.d(
            "SeriesDetailView",
            "EP_DIALOG focus_restore cancelled: newer dialog open requestId=$requestId"
        )
    }
}
