/*
 * Fills a lazy list with series details content. invoke receives a LazyItemsScope and emits a
 * header block, then a season row only when the season list is non-empty, then one item per
 * episode, and this emission order sets the list order. The class only captures state. Its focus
 * requesters, mutable states, repositories and scopes are handed unchanged to the header, season
 * row and episode item lambdas, several of them to more than one, so those parts hold the same
 * state objects.
 */
package app.core;

import android.content.Context;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SeriesDetailsScope implements Function1 {
    /**
     * Both lists are held by reference, and their contents are read each time invoke runs.
     */
    public final List seasons;
    public final List episodes;
    /**
     * compact, series, viewModel, playFocus, scrollPosition and titleState go only to the header.
     * playState and playbackTracker go to the header and to the episode items.
     */
    public final boolean compact;
    public final SeriesDetailsEntity series;
    public final DetailsViewModel viewModel;
    public final MutableState playState;
    public final FocusRequester playFocus;
    /**
     * headerFocus and onBack reach all three parts, and seasonFocus reaches both the header and
     * the season row.
     */
    public final FocusRequester headerFocus;
    public final Action onBack;
    public final PlaybackTracker playbackTracker;
    public final ScrollPosition scrollPosition;
    public final ReadableState titleState;
    public final FocusRequester seasonFocus;
    /**
     * seasonListState, selectedSeason, episodeFocus and taskScope are passed to both the season
     * row and the episode items, so both hold the same objects.
     */
    public final ListStateHolder seasonListState;
    public final MutableState selectedSeason;
    public final FocusRequester episodeFocus;
    public final TaskScope taskScope;
    /**
     * watchStates and every field declared after it are used only by the episode items.
     */
    public final Map watchStates;
    public final MutableState focusedEpisode;
    public final IntStateHolder focusedIndex;
    public final ListStateHolder episodeListState;
    public final IntStateHolder lastFocusedIndex;
    public final ContinueWatchingRepo continueWatchingRepo;
    public final MutableState menuState;
    public final StreamUrlResolver urlResolver;
    public final Navigator navigator;
    public final WatchHistoryRepo watchHistoryRepo;
    public final Context context;
    public final TaskScope backgroundScope;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState dialogState;
    public final MutableState selectedEpisode;
    public final MutableState streamState;
    public final MutableState retryState;
    public final MutableState subtitleState;

    public SeriesDetailsScope(List seasons, List episodes, boolean compact, SeriesDetailsEntity series,
            DetailsViewModel viewModel, MutableState playState, FocusRequester playFocus, FocusRequester headerFocus,
            Action onBack, PlaybackTracker playbackTracker, ScrollPosition scrollPosition, MutableState titleState,
            FocusRequester seasonFocus, ListStateHolder seasonListState, MutableState selectedSeason,
            FocusRequester episodeFocus, TaskScope taskScope, Map watchStates, MutableState focusedEpisode,
            IntStateHolder focusedIndex, ListStateHolder episodeListState, IntStateHolder lastFocusedIndex,
            ContinueWatchingRepo continueWatchingRepo, MutableState menuState, StreamUrlResolver urlResolver,
            Navigator navigator, WatchHistoryRepo watchHistoryRepo, Context context, TaskScope backgroundScope,
            MutableState loadingState, MutableState errorState, MutableState dialogState,
            MutableState selectedEpisode, MutableState streamState, MutableState retryState,
            MutableState subtitleState) {
        this.seasons = seasons;
        this.episodes = episodes;
        this.compact = compact;
        this.series = series;
        this.viewModel = viewModel;
        this.playState = playState;
        this.playFocus = playFocus;
        this.headerFocus = headerFocus;
        this.onBack = onBack;
        this.playbackTracker = playbackTracker;
        this.scrollPosition = scrollPosition;
        this.titleState = titleState;
        this.seasonFocus = seasonFocus;
        this.seasonListState = seasonListState;
        this.selectedSeason = selectedSeason;
        this.episodeFocus = episodeFocus;
        this.taskScope = taskScope;
        this.watchStates = watchStates;
        this.focusedEpisode = focusedEpisode;
        this.focusedIndex = focusedIndex;
        this.episodeListState = episodeListState;
        this.lastFocusedIndex = lastFocusedIndex;
        this.continueWatchingRepo = continueWatchingRepo;
        this.menuState = menuState;
        this.urlResolver = urlResolver;
        this.navigator = navigator;
        this.watchHistoryRepo = watchHistoryRepo;
        this.context = context;
        this.backgroundScope = backgroundScope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dialogState = dialogState;
        this.selectedEpisode = selectedEpisode;
        this.streamState = streamState;
        this.retryState = retryState;
        this.subtitleState = subtitleState;
    }

    @Override
    public final Object invoke(Object o) {
        LazyItemsScope scope = (LazyItemsScope) o;
        // header item, an optional season row, then one item per episode
        SeriesDetailsContent header = new SeriesDetailsContent(compact, series, viewModel, playState, playFocus,
                headerFocus, onBack, playbackTracker, scrollPosition, titleState, seasonFocus);
        CrashReporter.emit(scope, new ComposableBlock(-713416114, header, true));
        List seasons = this.seasons;
        // With no seasons, the season row is not emitted at all, so the episode items follow the
        // header directly.
        boolean empty = seasons.isEmpty();
        if (!empty) {
            LiveTvLambda seasonRow = new LiveTvLambda(seasonListState, seasons, headerFocus, onBack, selectedSeason,
                    episodeFocus, seasonFocus, taskScope);
            CrashReporter.emit(scope, new ComposableBlock(-828458327, seasonRow, true));
        }
        // Each episode item's key comes from an ItemKeyFunction built from KeyLambda(20) and the
        // episode list.
        KeyLambda keyLambda = new KeyLambda(20);
        List episodes = this.episodes;
        int size = episodes.size();
        ItemKeyFunction itemKey = new ItemKeyFunction(14, keyLambda, episodes);
        // The content type for each index comes from ListIndexInvoker, which returns null for
        // every valid index, so all episode items report a null content type.
        ListIndexInvoker contentType = new ListIndexInvoker(episodes, 15);
        // The episode list is passed twice, and several fields also used by the header or the
        // season row are passed again here.
        EpisodeListItem episodeItem = new EpisodeListItem(episodes, watchStates, episodeFocus, focusedEpisode,
                focusedIndex, episodeListState, lastFocusedIndex, playState, playbackTracker, headerFocus, episodes,
                onBack, selectedSeason, continueWatchingRepo, seasonListState, menuState, urlResolver, navigator,
                watchHistoryRepo, context, backgroundScope, loadingState, errorState, dialogState, selectedEpisode,
                taskScope, streamState, retryState, subtitleState);
        // The item count is the episode list size read above. Keys, content types and item content
        // are each built from that same list, by index.
        scope.items(size, itemKey, contentType, new ComposableBlock(-1091073711, episodeItem, true));
        return Unit.INSTANCE;
    }
}
