/*
 * Holds the state of a live TV, movie and series browser as one immutable MiniPlayerState in a
 * MutableStateFlow, plus two boolean flows for player visibility and on-screen controls. Public
 * methods change that state with read, copy and compareAndSet retry loops. Many then cancel a
 * stored Job and launch a coroutine object that receives this view model and does the actual
 * loading. Channel lists for a category are snapshotted into categoryCache under lastCategoryId,
 * so returning to that category within five minutes restores them at once. EPG programs are
 * requested in batches of up to fifteen channels over a 24-hour window that starts at the current
 * hour.
 */
package app.core;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.AdjacentChannelsKt;
import app.BrowserMode;
import app.BrowserSection;
import app.ChannelKind;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;
import com.ixrotra.iptv.domain.entity.video.CategoryEntity;
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Extends the Android ViewModel, so every coroutine launched on viewModelScope here is cancelled
 * when the view model is cleared. Jobs stored in the fields below only need explicit cancelling to
 * replace an older run with a newer one.
 */
public final class LiveTvViewModel extends ViewModel {
    /**
     * Used only as the Log tag in the error paths; it is set to "dashboard" in the constructor.
     */
    public final String tag;
    /**
     * None of these seventeen collaborators is called directly in this class. They are only
     * stored; the coroutine objects launched below are handed this view model.
     */
    public final DownloadQueue channelRepository;
    public final ThumbnailLoader categoryRepository;
    public final RecentChannels epgRepository;
    public final TrackSelector favoriteRepository;
    public final EventQuerySource searchRepository;
    public final FlowOpener streamRepository;
    public final AudioTrackPicker movieRepository;
    public final SourceHolder seriesRepository;
    public final LocalQueryFactory vodRepository;
    public final ValueHolder userPreferences;
    public final ChapterIndex dispatcherProvider;
    public final ValueHolder3 getChannelsUseCase;
    public final RadioStation getCategoriesUseCase;
    public final ProviderHolder getEpgUseCase;
    public final PagerRepository getFavoritesUseCase;
    public final LiveTvRepository getSeriesUseCase;
    public final PlayerManager getMoviesUseCase;

    /**
     * Single source of truth for the screen. Every writer reads the current value, builds a copy
     * from it and calls compareAndSet, retrying on failure, so a concurrent write forces a rebuild
     * from fresh state instead of being overwritten. In copy$default calls, the two trailing int
     * arguments decide which fields are replaced, not the null, 0 or false placeholders.
     */
    public final MutableStateFlow<MiniPlayerState> uiState;
    /**
     * Read-only view of uiState for collectors. Some methods read through it; it always shows the
     * same value as uiState.
     */
    public final StateFlow<MiniPlayerState> uiStateReader;

    /**
     * Kept outside uiState. setPlayerFullscreen(false) sets it to true and hideControls sets it to
     * false.
     */
    public final MutableStateFlow<Boolean> controlsVisibleState;
    public final StateFlow<Boolean> controlsVisibleReader;

    /**
     * Written only by setPlayerVisible. It starts false.
     */
    public final MutableStateFlow<Boolean> playerVisibleState;
    public final StateFlow<Boolean> playerVisibleReader;

    /**
     * Each Job field keeps the last coroutine launched for one purpose, so the next launch can
     * cancel it first. Some fields are shared by two methods. channelJob is shared by
     * loadChannelCategory and searchMovies, movieJob by loadMovieDetail and searchSeries, and
     * searchJob by loadSeries and searchLiveTv. Starting one method of a pair therefore cancels
     * the other.
     */
    public Job channelJob;
    public Job categoryJob;
    public Job epgJob;
    public Job streamJob;
    public Job favoritesJob;
    public Job searchJob;
    public Job movieJob;
    public Job seriesJob;
    public Job detailJob;
    public Job pendingJob;
    public Job scheduleJob;
    public Job refreshJob;
    public Job playerJob;

    /**
     * Per-category snapshots keyed by category id. cacheCurrentCategory adds them and loadSeries
     * reads them or removes them once they are older than five minutes.
     */
    public final CategoryCache categoryCache;
    /**
     * Id of the category whose channels are in uiState. It is the key that cacheCurrentCategory
     * saves under. It is null when no category is held, and then nothing is cached.
     */
    public Long lastCategoryId;
    public int pageIndex;

    /**
     * Stores the collaborators, seeds uiState with an initial state, launches the first
     * DashboardCoroutine, then creates the two visibility flows and the cache.
     */
    public LiveTvViewModel(
            DownloadQueue flowOpener,
            ThumbnailLoader trackSelector,
            RecentChannels epgLoader,
            TrackSelector epgNavigator,
            EventQuerySource diskCache,
            FlowOpener groupLoader,
            AudioTrackPicker flowSharing,
            SourceHolder volumeManager,
            LocalQueryFactory cacheStore,
            ValueHolder settingsReader,
            ChapterIndex clockSource,
            ValueHolder3 favoritesSubscription,
            RadioStation epgWorker,
            ProviderHolder cacheConfig,
            PagerRepository epgSyncStore,
            LiveTvRepository gpsTracker,
            PlayerManager playbackTracker
    ) {
        super();
        this.channelRepository = flowOpener;
        this.categoryRepository = trackSelector;
        this.epgRepository = epgLoader;
        this.favoriteRepository = epgNavigator;
        this.searchRepository = diskCache;
        this.streamRepository = groupLoader;
        this.movieRepository = flowSharing;
        this.seriesRepository = volumeManager;
        this.vodRepository = cacheStore;
        this.userPreferences = settingsReader;
        this.dispatcherProvider = clockSource;
        this.getChannelsUseCase = favoritesSubscription;
        this.getCategoriesUseCase = epgWorker;
        this.getEpgUseCase = cacheConfig;
        this.getFavoritesUseCase = epgSyncStore;
        this.getSeriesUseCase = gpsTracker;
        this.getMoviesUseCase = playbackTracker;
    
        this.tag = "dashboard";
    
        // Initial state: the busy flag (first argument, the one setBusy writes) is true, content
        // type is TV, tab is CHANNEL_BROWSER, every list and map is empty, every load state is
        // LoadState.Initial and every counter is zero.
        this.uiState = StateFlowKt.MutableStateFlow(
            new MiniPlayerState(
                true,
                ContentType.TV,
                (CategoryEntity) null,
                HomeTab.CHANNEL_BROWSER,
                new SyncRequest(1023),
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                null,
                null,
                LoadState.Initial,
                LoadState.Initial,
                CollectionsKt.emptyList(),
                LoadState.Initial,
                CollectionsKt.emptyList(),
                LoadState.Initial,
                LoadState.Initial,
                CollectionsKt.emptyList(),
                LoadState.Initial,
                CollectionsKt.emptyList(),
                LoadState.Initial,
                CollectionsKt.emptyList(),
                LoadState.Initial,
                CollectionsKt.emptyList(),
                null,
                null,
                LoadState.Initial,
                CollectionsKt.emptyList(),
                MapsKt.emptyMap(),
                SetsKt.emptySet(),
                0,
                null,
                null,
                null,
                false,
                0L,
                0L,
                0L,
                0L,
                null,
                0L,
                0L,
                false,
                0,
                0,
                0,
                0,
                CollectionsKt.emptyList(),
                LoadState.Initial,
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList()
            )
        );
        // Wraps the same flow read-only, so outside code can collect but not write.
        this.uiStateReader = FlowKt.asStateFlow(this.uiState);

        // The initial load starts as soon as the view model is constructed, with no call from the
        // UI needed.
        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new DashboardCoroutine(this, null, 8)
        );

        this.controlsVisibleState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.controlsVisibleReader = FlowKt.asStateFlow(this.controlsVisibleState);

        this.playerVisibleState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.playerVisibleReader = FlowKt.asStateFlow(this.playerVisibleState);

        // Entries are added only by cacheCurrentCategory and removed only by loadSeries on expiry.
        this.categoryCache = new CategoryCache(8, 0.75f, true);
    }


    /**
     * Static helper that takes the view model as a parameter. With z false it also clears the
     * per-category EPG data before requesting EPG for the first batch. With z true the existing
     * EPG data is kept and only the request is made.
     */
    public static final void updateChannels(LiveTvViewModel viewModel, List<LiveTvEntity> list, boolean z) {
        // A null list falls back to the channels already in state, so callers can trigger an EPG
        // refresh without passing a list.
        List list2 = list == null ? ((MiniPlayerState) viewModel.uiState.getValue()).channels : list;
        // With no channels nothing happens at all: no reset and no EPG request.
        if (!list2.isEmpty()) {
            if (!z) {
                while (true) {
                    MutableStateFlow value = viewModel.uiState;
                    Object value2 = value.getValue();
                    // Writes empty values into the slots that loadSeries fills from a cache
                    // entry's filtered channels, EPG map and loading-id set. Old programs
                    // therefore do not show against the new channel list.
                    if (value.compareAndSet(value2, MiniPlayerState.copy$default(
                        (MiniPlayerState) value2,
                        false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        CollectionsKt.emptyList(), MapsKt.emptyMap(), SetsKt.emptySet(), 0,
                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                        0L, false, 0, 0, 0, 0, null, null, null, null, null,
                        -2013265921,
                        1048575
                    ))) {
                        break;
                    }
                }
            }
            // Starts at index 0, so only the first fifteen channels get EPG from here. Later
            // batches need their own loadEpgForChannels calls, for example as the visible range
            // moves.
            viewModel.loadEpgForChannels(0, list2);
            list2.size();
        }
    }

    /**
     * Builds three synthetic categories that count the favourite items of each kind and publishes
     * them. In FAVORITES mode it also keeps the selected category in step with them. Any exception
     * is logged and reported instead of being thrown.
     */
    public static final void updateFavoriteCategories(LiveTvViewModel viewModel) {
        MutableStateFlow stateRef = viewModel.uiState;
        try {
            MiniPlayerState value = (MiniPlayerState) stateRef.getValue();
            int size = value.liveItems.size();
            int size2 = value.movieItems.size();
            int size3 = value.seriesItems.size();
            // The ids -101, -102 and -103 are the ones searchVideo checks to pick live, movie or
            // series search. For example, 12 live, 40 movie and 0 series favourites give counts
            // 12, 40 and 0, with the Series entry still listed.
            List listOf = CollectionsKt.listOf(new CategoryEntity[]{new CategoryEntity("Live TV", -101L, size, false), new CategoryEntity("Movies", -102L, size2, false), new CategoryEntity("Series", -103L, size3, false)});
            while (true) {
                Object current = stateRef.getValue();
                // Publishes the new category list together with LoadState.Success. This is the
                // same slot that loadFavorites sets to LoadState.Loading.
                if (stateRef.compareAndSet(current, MiniPlayerState.copy$default(
                    (MiniPlayerState) current,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                    0L, false, 0, 0, 0, 0, listOf, LoadState.Success, null, null, null,
                    -1,
                    950271
                ))) {
                    break;
                }
            }
            // The selection is touched only while favourites are on screen. In other modes the
            // synthetic categories are published but not selected.
            if (((MiniPlayerState) stateRef.getValue()).contentType == ContentType.FAVORITES) {
                CategoryEntity categoryEntity = ((MiniPlayerState) stateRef.getValue()).selectedCategory;
                Long l = null;
                if (categoryEntity != null) {
                    l = categoryEntity.getId();
                }
                List listOf2 = CollectionsKt.listOf(new Long[]{-101L, -102L, -103L});
                // When one of the three synthetic categories is selected, it is replaced by the
                // freshly built entry with the same id, so its count updates while the choice
                // stays the same.
                if (CollectionsKt.contains(listOf2, l)) {
                    Iterator it = listOf.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            categoryEntity = null;
                            break;
                        }
                        Object next = it.next();
                        long id = ((CategoryEntity) next).getId();
                        if (l != null && id == l.longValue()) {
                            categoryEntity = (CategoryEntity) next;
                            break;
                        }
                    }
                    CategoryEntity categoryEntity2 = categoryEntity;
                    if (categoryEntity2 != null) {
                        while (true) {
                            MutableStateFlow value2 = viewModel.uiState;
                            Object value3 = value2.getValue();
                            if (value2.compareAndSet(value3, MiniPlayerState.copy$default(
                                (MiniPlayerState) value3,
                                false, null, categoryEntity2, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, 0,
                                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                                -9,
                                1048575
                            ))) {
                                break;
                            }
                        }
                    }
                } else {
                    // Any other selection, including none, falls back to the first synthetic
                    // entry, "Live TV".
                    CategoryEntity categoryEntity3 = (CategoryEntity) CollectionsKt.first(listOf);
                    while (true) {
                        MutableStateFlow value4 = viewModel.uiState;
                        Object value5 = value4.getValue();
                        if (value4.compareAndSet(value5, MiniPlayerState.copy$default(
                            (MiniPlayerState) value5,
                            false, null, categoryEntity3, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, 0,
                            null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                            0L, false, 0, 0, 0, 0, null, null, null, null, null,
                            -9,
                            1048575
                        ))) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged under the tag and reported to Crashlytics through CrashReporter,
            // and the method returns normally.
            String str = viewModel.tag;
            Log.e(str, "updateFavoriteCategories error: " + e);
            Firebase firebase = Firebase.INSTANCE;
            FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(firebase);
            CrashReporter.report("Error in updateFavoriteCategories: ", e.getMessage(), crashlytics, firebase, e);
        }
    }

    /**
     * Finds the program airing now for the channel and stores the channel and that program in
     * state. The program is null when there is no EPG for the channel or no program covers the
     * current time.
     */
    public final void updateCurrentProgram(LiveTvEntity liveTvEntity) {
        Iterator<EpgProgramEntity> it;
        // getClass() dereferences the argument, so a null channel fails here with a
        // NullPointerException.
        liveTvEntity.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        MutableStateFlow stateRef = this.uiState;
        CharSequence epgChannelId = liveTvEntity.getEpgChannelId();
        // The EPG map is keyed by the trimmed EPG channel id. The same trimming is used in
        // loadEpgForChannels and selectChannel, so " bbc1 " and "bbc1" hit the same entry.
        List items = (List) ((MiniPlayerState) stateRef.getValue()).epgByChannel.get(StringsKt.trim(epgChannelId).toString());
        if (items == null) {
            it = null;
        } else {
            it = items.iterator();
        }

        EpgProgramEntity program = null;
        if (it != null) {
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                EpgProgramEntity epgProgramEntity = (EpgProgramEntity) next;
                // Both bounds are inclusive. With start 1000 and end 2000, a current time of 2000
                // still matches. If programs overlap, the first one in list order wins.
                if (currentTimeMillis < epgProgramEntity.getStartTimeMillis()
                    || currentTimeMillis > epgProgramEntity.getEndTimeMillis()) {
                    continue;
                }
                program = (EpgProgramEntity) next;
                break;
            }
        }

        while (true) {
            MutableStateFlow value = this.uiState;
            Object value2 = value.getValue();
            // Writes the channel and the found program together in one copy, so a program from the
            // previous channel never stays paired with the new one.
            if (value.compareAndSet(value2, MiniPlayerState.copy$default(
                (MiniPlayerState) value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                liveTvEntity, program, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                Integer.MAX_VALUE,
                1048574
            ))) {
                return;
            }
        }
    }

    /**
     * Cancels any earlier run in the movieJob slot (which searchSeries also uses), marks the
     * requested id as loading and starts the fetch.
     */
    public final void loadMovieDetail(long j) {
        Job job = this.movieJob;
        if (job != null) {
            job.cancel(null);
        }
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            // Clears the list and records the id with LoadState.Loading before launching, so the
            // UI never shows the previous results under the new id while the fetch runs.
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, CollectionsKt.emptyList(), null, Long.valueOf(j), LoadState.Loading, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -125829121,
                1048575
            ))) {
                break;
            }
        }

        // The job is stored so the next loadMovieDetail or searchSeries can cancel it.
        this.movieJob = BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new CategoryFetchCoroutine(this, j, null, 2)
        );
    }

    public final void setPlayerVisible(boolean z) {
        this.playerVisibleState.setValue(Boolean.valueOf(z));
    }

    /**
     * Toggles the fullscreen flag in uiState. Leaving fullscreen also makes the controls visible.
     * Exceptions are logged and reported, not thrown.
     */
    public final void setPlayerFullscreen(boolean fullscreen) {
        try {
            // Controls are shown only when leaving fullscreen. Entering it leaves
            // controlsVisibleState as it was.
            if (!fullscreen) {

                MutableStateFlow stateRef = this.controlsVisibleState;

                stateRef.setValue(Boolean.TRUE);
            }

            MutableStateFlow stateRef = this.uiState;
            while (true) {
                Object value = stateRef.getValue();

                // Only the fullscreen flag is replaced in this copy; everything else comes from
                // the value just read.
                Object copy = MiniPlayerState.copy$default(
                    (MiniPlayerState) value,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                    0L, fullscreen, 0, 0, 0, 0, null, null, null, null, null,
                    -1,
                    1047551
                );

                if (stateRef.compareAndSet(value, copy)) {
                    break;
                }
            }

        } catch (Exception e) {

            // Same error path as the other guarded methods: a log line, then a Crashlytics report
            // with the message and the exception.
            Log.e(this.tag, "setPlayerFullscreen error: " + e);

            Firebase firebase = Firebase.INSTANCE;
            FirebaseCrashlytics crashlytics =
                FirebaseCrashlyticsKt.getCrashlytics(firebase);

            CrashReporter.report(
                "Error in setPlayerFullscreen: ",
                e.getMessage(),
                crashlytics,
                firebase,
                e
            );
        }
    }

    /**
     * Only launches FavoriteToggleCoroutine for the channel. No job is stored, so repeated calls
     * run side by side and none cancels another.
     */
    public final void openChannel(LiveTvEntity liveTvEntity) {
        liveTvEntity.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteToggleCoroutine(this, liveTvEntity, null));
    }

    /**
     * Switches the live channel list to category j. It first snapshots the current category, then
     * either restores j from a fresh cache entry or marks it loading. Either way it starts
     * ChannelCategoryLoader with whatever entry was found.
     */
    public final void loadSeries(long j) {
        // Must run before lastCategoryId is overwritten, or the snapshot of the old list would be
        // stored under the new id.
        cacheCurrentCategory();
        this.lastCategoryId = Long.valueOf(j);
        CategoryCacheEntry categoryCacheEntry = (CategoryCacheEntry) this.categoryCache.get(Long.valueOf(j));
        // Cached entries older than five minutes are discarded.
        if (categoryCacheEntry != null && System.currentTimeMillis() - categoryCacheEntry.savedAt > 300000L) {
            // For example, an entry saved at time t is still used at t + 300000 but is dropped at
            // t + 300001, and the category then loads as on a cache miss.
            this.categoryCache.remove(Long.valueOf(j));
            categoryCacheEntry = null;
        }
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            // On a miss only a loading state is set. On a hit the channels, filtered channels, EPG
            // map, loading ids and scroll offset are restored with LoadState.Success, so the list
            // appears at once.
            MiniPlayerState miniPlayerState = categoryCacheEntry == null ? MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, LoadState.Loading, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -32769,
                1048575
            ) : MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, categoryCacheEntry.channels, LoadState.Success, null, null, null, null, null,
                null, null, null, null, null, null,
                categoryCacheEntry.filteredChannels,
                categoryCacheEntry.epgByChannel,
                categoryCacheEntry.loadingEpgIds,
                categoryCacheEntry.scrollOffset,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -2013315073,
                1048575
            );
            // The jobs are cancelled only after the state write has succeeded. Cancelling
            // favoritesJob stops an EPG batch for the previous category from arriving after the
            // switch.
            if (stateRef.compareAndSet(value, miniPlayerState)) {
                Job job = this.searchJob;
                if (job != null) {
                    job.cancel(null);
                }
                Job job2 = this.favoritesJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                // The entry, which may be null, is passed on so the loader can tell a restore from
                // a full load. Storing the job in searchJob means a later searchLiveTv cancels it.
                this.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelCategoryLoader(this, j, categoryCacheEntry, null));
                return;
            }
        }
    }

    /**
     * Picks a category for the current content type and selects it. When no candidate exists, the
     * state is left unchanged.
     */
    public final void selectDefaultCategory() {
        CategoryEntity categoryEntity;
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            List list = value2.categories;
            // The choice depends on the ordinal of the content type: for 0 and 1 the first movie
            // or series category whose id is not -998, for 2 and 4 the first entry in categories,
            // for any other ordinal nothing.
            int ordinal = value2.contentType.ordinal();
            categoryEntity = null;
            if (ordinal == 0) {
                Iterator it2 = value2.movieCategories.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (((CategoryEntity) next2).getId() != -998L) {
                        categoryEntity = (CategoryEntity) next2;
                        break;
                    }
                }
            } else if (ordinal == 1) {
                Iterator it = value2.seriesCategories.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((CategoryEntity) next).getId() != -998L) {
                        categoryEntity = (CategoryEntity) next;
                        break;
                    }
                }
            } else if (ordinal == 2 || ordinal == 4) {
                categoryEntity = (CategoryEntity) CollectionsKt.firstOrNull(list);
            }
            // Returns without writing when the lists are empty or hold only the -998 entry.
            if (categoryEntity == null) {
                return;
            }
            // A failed compareAndSet repeats the whole loop, so the category is chosen again from
            // the fresh state.
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, categoryEntity, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -9,
                1048575
            ))) {
                return;
            }
        }
    }

    /**
     * Stores the four range values reported for the visible list.
     */
    public final void updateVisibleRange(int firstVisible, int lastVisible, int firstIndex, int firstVisibleIndex) {
        MutableStateFlow stateRef = this.uiState;
        MiniPlayerState current = (MiniPlayerState) stateRef.getValue();
        // The write is skipped when all four values already match, which avoids copying the large
        // state on every scroll callback that changes nothing.
        if (current.rangeStart != firstVisible || current.rangeEnd != lastVisible || current.rangeTop != firstIndex || current.rangeBottom != firstVisibleIndex) {
            while (true) {
                Object value = stateRef.getValue();
                MiniPlayerState value2 = (MiniPlayerState) value;
                if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                    value2,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                    0L, false, firstVisible, lastVisible, firstIndex, firstVisibleIndex, null, null, null, null, null,
                    -1,
                    1017855
                ))) {
                    return;
                }
            }
        }
    }

    /**
     * Writes the busy flag, the first field of MiniPlayerState, and nothing else.
     */
    public final void setBusy(boolean z) {
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                (MiniPlayerState) value,
                z, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -3,
                1048575
            ))) {
                return;
            }
        }
    }

    /**
     * Switches between TV and the other content types. It saves the live category when leaving TV,
     * updates the type, sets the busy flag, selects a default category and, for TV, reloads the
     * first category. Exceptions are logged and reported.
     */
    public final void changeVideoType(ContentType contentType) {
        MutableStateFlow stateRef = this.uiState;
        try {
            // Leaving TV snapshots the current live category and clears lastCategoryId, so a later
            // cacheCurrentCategory call does not save non-TV data under a live category id.
            if (contentType != ContentType.TV && this.lastCategoryId != null) {
                cacheCurrentCategory();
                this.lastCategoryId = null;
            }
            boolean compareAndSet;
            do {
                Object value = stateRef.getValue();
                MiniPlayerState value2 = (MiniPlayerState) value;
                // Besides the type, switching to TV drops the retained category and increments
                // typeSwitchCount. Other types keep the retained category and leave the counter as
                // it is. For example, a counter of 3 becomes 4 only on a switch to TV.
                compareAndSet = stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                    value2,
                    false, contentType, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null,
                    null,
                    contentType == ContentType.TV ? null : value2.retainedCategory,
                    false,
                    0L,
                    contentType == ContentType.TV ? value2.typeSwitchCount + 1L : value2.typeSwitchCount,
                    0L,
                    0L,
                    null,
                    0L,
                    0L, false, 0, 0, 0, 0, null, null, null, null, null,
                    -5,
                    1048553
                ));
            } while (!compareAndSet);
            // Busy is true for every type except TV.
            setBusy(contentType != ContentType.TV);
            selectDefaultCategory();
            // For TV the first live category is selected and loaded through loadSeries. That step
            // is skipped when there are no categories, but the DashboardCoroutine below still
            // runs. Other types return without launching anything.
            if (contentType == ContentType.TV) {
                CategoryEntity categoryEntity = (CategoryEntity) CollectionsKt.firstOrNull(((MiniPlayerState) this.uiStateReader.getValue()).categories);
                if (categoryEntity != null) {
                    while (true) {
                        MutableStateFlow value3 = this.uiState;
                        Object value4 = value3.getValue();
                        if (value3.compareAndSet(value4, MiniPlayerState.copy$default(
                            (MiniPlayerState) value4,
                            false, null, categoryEntity, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, 0,
                            null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                            0L, false, 0, 0, 0, 0, null, null, null, null, null,
                            -9,
                            1048575
                        ))) {
                            break;
                        }
                    }
                    loadSeries(categoryEntity.getId());
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DashboardCoroutine(this, null, 10));
                return;
            }
        } catch (Exception e) {
            String str = this.tag;
            Log.e(str, "updateVideoType error: " + e);
            Firebase firebase = Firebase.INSTANCE;
            FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(firebase);
            CrashReporter.report("Error in updateVideoType: ", e.getMessage(), crashlytics, firebase, e);
        }
    }

    /**
     * Saves the live channel state of lastCategoryId into categoryCache. It does nothing when
     * there is no id or the channel list is empty. In that case any earlier entry for the id stays
     * as it was.
     */
    public final void cacheCurrentCategory() {
        Long l = this.lastCategoryId;
        if (l == null) {
            return;
        }
        long longValue = l.longValue();
        MiniPlayerState miniPlayerState = (MiniPlayerState) this.uiState.getValue();
        if (miniPlayerState.channels.isEmpty()) {
            return;
        }
        // The entry takes the current time as savedAt, which loadSeries compares against its
        // five-minute limit.
        this.categoryCache.put(Long.valueOf(longValue), new CategoryCacheEntry(miniPlayerState.channels, miniPlayerState.filteredChannels, miniPlayerState.epgByChannel, miniPlayerState.loadingEpgIds, miniPlayerState.scrollOffset, System.currentTimeMillis()));
    }

    /**
     * Steps to the previous or next channel, as set by skipDirection. It only acts when channels
     * are enabled and the content is TV, or favourites with a category that ChannelKind maps to
     * LIVE_TV.
     */
    public final void moveToAdjacentChannel(SkipDirection skipDirection) {
        MiniPlayerState miniPlayerState = (MiniPlayerState) this.uiStateReader.getValue();
        HomeTab tab = miniPlayerState.tab;
        boolean z2;
        if (miniPlayerState.contentType == ContentType.FAVORITES) {
            CategoryEntity selected = miniPlayerState.selectedCategory;
            Long selectedId = selected != null ? Long.valueOf(selected.getId()) : null;
            z2 = ChannelKind.fromCategoryId(selectedId) == ChannelKind.LIVE_TV;
        } else {
            z2 = false;
        }
        // Returns early for movies, series, favourites of another kind, or when channelsEnabled is
        // false.
        if (!miniPlayerState.channelsEnabled || !(miniPlayerState.contentType == ContentType.TV || z2)) {
            return;
        }
        boolean z4 = tab == HomeTab.CHANNEL_BROWSER;
        // Picks the list to step through: favourite live items, the browser request's items on the
        // CHANNEL_BROWSER tab, or the loaded category channels otherwise.
        List list = z2 ? miniPlayerState.liveItems : z4 ? miniPlayerState.request.items : miniPlayerState.channels;
        LiveTvEntity currentChannel = miniPlayerState.currentChannel;

        // Favourites use their own neighbour lookup. Both lookups get the current channel, which
        // may be null.
        LiveTvEntity liveTvEntity =
                z2
                        ? AdjacentChannelsKt.findAdjacentFavoriteChannel(list, currentChannel, skipDirection)
                        : AdjacentChannelsKt.findAdjacentChannel(list, currentChannel, skipDirection);

        // No neighbour means nothing changes.
        if (liveTvEntity == null) {
            return;
        }
        // Only a normal TV channel in the browser tab starts playback through selectChannel. Every
        // other case just moves the current channel and program through updateCurrentProgram.
        if (!z2 && z4) {
            selectChannel(liveTvEntity);
        } else {
            updateCurrentProgram(liveTvEntity);
        }
    }

    /**
     * Resets part of the state first, then launches a fresh DashboardCoroutine to reload. The
     * order matters so the reload writes into the reset state.
     */
    public final void refresh() {
        resetState();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DashboardCoroutine(this, null, 0));
    }

    /**
     * Builds a copy with no explicit values, so which fields revert is set only by the two
     * trailing int arguments.
     */
    public final void resetState() {
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                Integer.MAX_VALUE,
                1047548
            ))) {
                return;
            }
        }
    }

    /**
     * Changes state only when categoryVersion still equals version. It then copies that version
     * into a second long field. Otherwise it writes back the value it read, and the compareAndSet
     * still makes sure nothing changed in between.
     */
    public final void clearIfSame(long version) {
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            long j = value2.categoryVersion;
            if (j == version) {
                value2 = MiniPlayerState.copy$default(
                    value2,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                    j, false, 0, 0, 0, 0, null, null, null, null, null,
                    -1, 1048063
                );
            }
            if (stateRef.compareAndSet(value, value2)) {
                return;
            }
        }
    }

    /**
     * Selects a category and starts the matching loader. Busy is set first, true for every type
     * except TV.
     */
    public final void selectCategory(CategoryEntity category) {
        category.getClass();
        StateFlow reader = uiStateReader;
        boolean shouldSetBusy = ((MiniPlayerState) reader.getValue()).contentType != ContentType.TV;
        setBusy(shouldSetBusy);
        MutableStateFlow uiStateRef = uiState;
        while (true) {
            Object currentValue = uiStateRef.getValue();
            MiniPlayerState uiState1 = (MiniPlayerState) currentValue;
            ContentType contentType = uiState1.contentType;
            VodGridOrigin originToKeep = uiState1.vodOrigin;

            // For MOVIES and SERIES the stored VodGridOrigin is kept only when the same category
            // is selected again. A different category, or none before, drops it.
            if (contentType == ContentType.MOVIES || contentType == ContentType.SERIES) {
                CategoryEntity currentCategory = uiState1.selectedCategory;
                if (currentCategory == null || currentCategory.getId() != category.getId()) {
                    originToKeep = null;
                }
            }

            Object updatedState = MiniPlayerState.copy$default(
                uiState1,
                false, null, category, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, originToKeep, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -9, 1048447
            );
            if (uiStateRef.compareAndSet(currentValue, updatedState)) {
                break;
            }
        }

        // Dispatches on the type read after the write: ordinal 0 goes to loadChannelCategory, 1 to
        // loadMovieDetail and 2 to loadSeries. Any other ordinal only updates the selection.
        switch (((MiniPlayerState) reader.getValue()).contentType.ordinal()) {
            case 0:
                loadChannelCategory(category.getId());
                break;
            case 1:
                loadMovieDetail(category.getId());
                break;
            case 2:
                loadSeries(category.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Replaces one value of the SyncRequest with j and writes it back. All other request values
     * are copied from the current request.
     */
    public final void setChannelGroupId(long j) {
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null,
                SyncRequest.copy$default(value2.request, null, null, null, j, null, null, null, null, null, null, 1015),
                null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -33,
                1048575
            ))) {
                return;
            }
        }
    }

    /**
     * Stores the query string in the SyncRequest held in state. No search is launched from here.
     */
    public final void setSearchQuery(String str) {
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null,
                SyncRequest.copy$default(value2.request, null, null, null, null, null, null, null, str, null, null, 895),
                null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -33,
                1048575
            ))) {
                return;
            }
        }
    }

    /**
     * Requests EPG for up to fifteen channels starting at index i. Channels with an empty id, or
     * whose id is already being loaded, are skipped. i must not exceed list.size(), or subList
     * throws.
     */
    public final void loadEpgForChannels(int i, List<LiveTvEntity> list) {
        list.getClass();
        // The category id is captured now and handed to the loader. The loader can then tell
        // whether results still belong to the current category once they arrive.
        Long l = this.lastCategoryId;
        // The end is capped at the list size. For example, with 40 channels, i = 30 gives indices
        // 30 to 39 and i = 40 gives an empty batch that returns at once.
        List subList = list.subList(i, i + 15 > list.size() ? list.size() : i + 15);
        if (subList.isEmpty()) {
            return;
        }

        ArrayList arrayList = new ArrayList(
                CollectionsKt.collectionSizeOrDefault(subList, 10)
        );

        Iterator it = subList.iterator();
        while (it.hasNext()) {
            LiveTvEntity liveTvEntity = (LiveTvEntity) it.next();
            // Ids are trimmed the same way as the EPG map keys in updateCurrentProgram.
            arrayList.add(StringsKt.trim(liveTvEntity.getEpgChannelId()).toString());
        }

        ArrayList arrayList2 = new ArrayList();
        for (Object o : arrayList) {
            if (((String) o).length() > 0) {
                arrayList2.add(o);
            }
        }

        ArrayList arrayList3 = new ArrayList();
        for (Object o : arrayList2) {
            String str = (String) o;
            // Ids already in loadingEpgIds are dropped, so scrolling back over the same rows does
            // not request them twice.
            if (!((MiniPlayerState) this.uiState.getValue()).loadingEpgIds.contains(str)) {
                arrayList3.add(o);
            }
        }

        // distinct removes duplicates within the batch, for example two channels that share one
        // EPG id.
        String[] strArr = (String[]) CollectionsKt.toList(
                CollectionsKt.distinct(arrayList3)
        ).toArray(new String[0]);

        // If every id was empty or already loading, no job is started and the previous
        // favoritesJob keeps running.
        if (strArr.length == 0) {
            return;
        }

        // Window starts at the beginning of the current hour and spans 24 hours.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long timeInMillis = calendar.getTimeInMillis();
        // For example, a call at 14:37:12 gives a window from 14:00:00.000 today to 14:00:00.000
        // tomorrow.
        long epgLoadedFor = timeInMillis + 86400000L;

        // Only one EPG batch runs at a time. A new batch cancels the previous one, whose ids may
        // then still be listed in loadingEpgIds.
        Job job = this.favoritesJob;
        if (job != null) {
            job.cancel(null);
        }

        this.favoritesJob = BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new EpgBatchLoader(
                        this,
                        strArr,
                        timeInMillis,
                        epgLoadedFor,
                        l,
                        null
                )
        );
    }

    /**
     * Marks favourites as loading, then restarts the three favourite loaders. Each loader is
     * cancelled before being launched again. Exceptions are logged and reported.
     */
    public final void loadFavorites() {
        try {

            MutableStateFlow stateRef = this.uiState;

            while (true) {

                Object value = stateRef.getValue();
                MiniPlayerState state = (MiniPlayerState) value;

                // Sets the load state that updateFavoriteCategories later sets to
                // LoadState.Success.
                Object copy = MiniPlayerState.copy$default(
                        state,
                        false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, 0,
                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                        0L, false, 0, 0, 0, 0, null, LoadState.Loading, null, null, null,
                        -1, 983039
                );

                if (stateRef.compareAndSet(value, copy)) {
                    break;
                }
            }

            // All three old jobs are cancelled before any new one starts, so results from an
            // earlier round cannot land after the new round begins.
            Job job1 = this.epgJob;
            if (job1 != null) {
                job1.cancel(null);
            }

            Job job2 = this.categoryJob;
            if (job2 != null) {
                job2.cancel(null);
            }

            Job job3 = this.streamJob;
            if (job3 != null) {
                job3.cancel(null);
            }

            this.epgJob = BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new DashboardCoroutine(this, null, 2)
            );

            this.categoryJob = BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new DashboardCoroutine(this, null, 3)
            );

            this.streamJob = BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new DashboardCoroutine(this, null, 4)
            );

        } catch (Exception e) {

            Log.e(this.tag, "loadFavorites error: " + e);

            Firebase firebase = Firebase.INSTANCE;
            FirebaseCrashlytics crashlytics =
                    FirebaseCrashlyticsKt.getCrashlytics(firebase);

            CrashReporter.report(
                    "Error in loadFavorites: ",
                    e.getMessage(),
                    crashlytics,
                    firebase,
                    e
            );
        }
    }

    /**
     * Cancels the previous detail fetch and starts CategoryFetchCoroutine for j. The state is not
     * changed here; switchTab and openCategory set it up before calling.
     */
    public final void loadChannelDetail(long j) {
        Job job = this.detailJob;
        if (job != null) {
            job.cancel(null);
        }
        this.detailJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryFetchCoroutine(this, j, null, 0));
    }

    /**
     * Like loadMovieDetail but for the channelJob slot. It clears the list, records j, marks it
     * loading and then launches the fetch.
     */
    public final void loadChannelCategory(long j) {
        // channelJob is shared with searchMovies, so loading a category cancels a running movie
        // search and the reverse.
        Job job = this.channelJob;
        if (job != null) {
            job.cancel(null);
        }
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, CollectionsKt.emptyList(), null, Long.valueOf(j), LoadState.Loading,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -1921,
                1048575
            ))) {
                break;
            }
        }

        this.channelJob = BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new CategoryFetchCoroutine(this, j, null, 1)
        );
    }

    public final void hideControls() {
        MutableStateFlow stateRef = this.controlsVisibleState;
        Boolean showControls = Boolean.FALSE;
        stateRef.setValue(showControls);
    }

    /**
     * Changes the home tab. On the channel browser tab it opens a channel grid for the first
     * category. From a non-TV type it switches back to TV. Otherwise it reloads the first live
     * category.
     */
    public final void switchTab(HomeTab tab) {
        MutableStateFlow stateRef = this.uiState;
        // The content type is read before any write, so the branch below follows the type as it
        // was when the tab was chosen.
        boolean z = ((MiniPlayerState) stateRef.getValue()).contentType != ContentType.TV;
        ContentType receiver = ContentType.TV;

        if (tab == HomeTab.CHANNEL_BROWSER) {
            setBusy(false);

            StateFlow stateReader = this.uiStateReader;
            CategoryEntity category = (CategoryEntity)
                    CollectionsKt.firstOrNull(
                            ((MiniPlayerState) stateReader.getValue()).categories
                    );

            final Long categoryId = category != null ? Long.valueOf(category.getId()) : null;

            while (true) {

                Object value = stateRef.getValue();
                MiniPlayerState state = (MiniPlayerState) value;

                // With a first category, the request opens the channel grid for that id with an
                // empty list, LoadState.Loading and an empty search string. Without one, a default
                // SyncRequest is used.
                SyncRequest newRequest = (categoryId != null)
                        ? new SyncRequest(
                        BrowserMode.CHANNEL_GRID,
                        BrowserSection.CHANNELS,
                        categoryId,
                        categoryId,
                        CollectionsKt.emptyList(),
                        LoadState.Loading,
                        "",
                        null,
                        null,
                        null
                )
                        : new SyncRequest(991);

                // withTab is applied first and the copy is taken from its result, which also
                // increments navCounter. For example, a counter of 5 becomes 6.
                Object copy = MiniPlayerState.copy$default(
                        MiniPlayerState.withTab(state, tab),
                        false, null, null, null, newRequest, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, 0,
                        null, null, null, false, 0L, 0L, state.navCounter + 1L, 0L, null, 0L,
                        0L, false, 0, 0, 0, 0, null, null, null, null, null,
                        2147483615,
                        1047516
                );

                if (stateRef.compareAndSet(value, copy)) {

                    // The detail fetch starts only after the state write succeeded, and only when
                    // a category exists.
                    if (categoryId != null) {
                        loadChannelDetail(categoryId);
                    }

                    return;
                }
            }

        } else if (z) {

            while (true) {
                Object value = stateRef.getValue();
                if (stateRef.compareAndSet(value, MiniPlayerState.withTab((MiniPlayerState) value, tab))) {
                    break;
                }
            }

            changeVideoType(receiver);

        } else {

            while (true) {
                Object value = stateRef.getValue();
                if (stateRef.compareAndSet(value, MiniPlayerState.withTab((MiniPlayerState) value, tab))) {
                    break;
                }
            }

            CategoryEntity category = (CategoryEntity)
                    CollectionsKt.firstOrNull(
                            ((MiniPlayerState) this.uiStateReader.getValue()).categories
                    );

            if (category != null) {

                while (true) {

                    Object value = stateRef.getValue();
                    MiniPlayerState state = (MiniPlayerState) value;

                    Object copy = MiniPlayerState.copy$default(
                            state,
                            false, null, category, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, 0,
                            null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                            0L, false, 0, 0, 0, 0, null, null, null, null, null,
                            -9, 1048575
                    );

                    if (stateRef.compareAndSet(value, copy)) {
                        break;
                    }
                }

                loadSeries(category.getId());
            }

            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new DashboardCoroutine(this, null, 9)
            );
        }
    }

    /**
     * Records the origin of a VOD grid as the content type, selected category id and str. It does
     * nothing when no category is selected. A null str fails at once at getClass().
     */
    public final void setFilter(ContentType contentType, String str) {
        str.getClass();
        StateFlow reader = uiStateReader;
        CategoryEntity categoryEntity = ((MiniPlayerState) reader.getValue()).selectedCategory;
        if (categoryEntity == null) return;
        long categoryId = categoryEntity.getId();

        MutableStateFlow stateRef = uiState;
        while (true) {
            Object currentValue = stateRef.getValue();
            MiniPlayerState state = (MiniPlayerState) currentValue;

            // The origin is rebuilt on every retry, always from the category id read before the
            // loop.
            Object updatedState = MiniPlayerState.copy$default(
                    state,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L,
                    new VodGridOrigin(contentType, categoryId, str),  // store origin
                    0L,
                    0L, false, 0, 0, 0, 0, null, null, null, null, null,
                    -1,
                    1048447
            );

            if (stateRef.compareAndSet(currentValue, updatedState)) {
                break;
            }
        }
    }

    /**
     * Increments navCounter. For MOVIES and SERIES a second copy is applied on top of the first.
     */
    public final void nextPage() {
        MutableStateFlow stateRef = this.uiState;
        while (true) {
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            MiniPlayerState value3 = MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, value2.navCounter + 1L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -1, 1048543);

            ContentType contentType = value3.contentType;
            if (contentType == ContentType.MOVIES || contentType == ContentType.SERIES) {
                value3 = MiniPlayerState.copy$default(
                    value3,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                    0L, false, 0, 0, 0, 0, null, null, null, null, null,
                    -1, 1048447);
            }

            // The compareAndSet compares with the value read at the top, so on failure both copies
            // are built again from fresh state.
            if (stateRef.compareAndSet(value, value3)) {
                return;
            }
        }
    }

    /**
     * Increments categoryVersion when the stored origin's tab type equals contentType. This works
     * with clearIfSame, which acts only while the version it was given is still current.
     */
    public final void updateFilterType(ContentType contentType) {
        MutableStateFlow stateRef = this.uiState;
        while (true) {
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;

            Object value3 = value2;

            VodGridOrigin currentOrigin = value2.vodOrigin;

            ContentType currentType = currentOrigin != null
                    ? currentOrigin.tabType
                    : null;

            // A null origin gives a null type, so the counter is bumped only when contentType is
            // also null. Otherwise the unchanged value is written back.
            if (currentType == contentType) {

                value3 = MiniPlayerState.copy$default(
                    value2,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L, null, value2.categoryVersion + 1L,
                    0L, false, 0, 0, 0, 0, null, null, null, null, null,
                    -1,
                    1048319
                );
            }

            if (stateRef.compareAndSet(value, value3)) break;
        }
    }

    /**
     * Marks the movie search as loading, cancels whatever holds channelJob and starts
     * SearchCoroutine with the query and z. loadFavorites passes nothing here; searchVideo passes
     * true only from the favourites branch.
     */
    public final void searchMovies(String str, boolean z) {
        MutableStateFlow stateRef = this.uiState;
        while (true) {
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, LoadState.Loading,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -1025,
                1048575
            ))) {
                break;
            }
        }

        Job job = this.channelJob;
        if (job != null) {
            job.cancel(null);
        }

        this.channelJob = BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new SearchCoroutine(this, str, z, null, 0)
        );
    }

    /**
     * Same pattern as searchMovies but in the movieJob slot, which also cancels a running
     * loadMovieDetail.
     */
    public final void searchSeries(String str, boolean z) {
        MutableStateFlow stateRef = this.uiState;
        while (true) {
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, LoadState.Loading, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -67108865,
                1048575
            ))) {
                break;
            }
        }

        Job job = this.movieJob;
        if (job != null) {
            job.cancel(null);
        }

        this.movieJob = BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new SearchCoroutine(this, str, z, null, 1)
        );
    }

    /**
     * Live search. Outside favourites (z false) it first snapshots and forgets the current
     * category, like changeVideoType. It then marks the list loading, cancels the category and EPG
     * jobs and starts the search.
     */
    public final void searchLiveTv(String str, boolean z) {
        MutableStateFlow stateRef = this.uiState;
        if (!z && this.lastCategoryId != null) {
            cacheCurrentCategory();
            this.lastCategoryId = null;
        }
        while (true) {
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            if (stateRef.compareAndSet(value, MiniPlayerState.copy$default(
                value2,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, LoadState.Loading, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0,
                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                -32769,
                1048575
            ))) {
                break;
            }
        }

        // searchJob is also the slot loadSeries uses, so a search replaces a category load in
        // progress.
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }

        // Cancelling the EPG batch stops programs for the old list from being applied after the
        // search results.
        Job job2 = this.favoritesJob;
        if (job2 != null) {
            job2.cancel(null);
        }

        this.searchJob = BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new SearchCoroutine(this, str, z, null, 2)
        );
    }

    /**
     * Sends a query to the search for the current content type. Exceptions are logged and
     * reported.
     */
    public final void searchVideo(String str) {
        StateFlow stateReader = this.uiStateReader;
        str.getClass();
        try {
            int ordinal = ((MiniPlayerState) stateReader.getValue()).contentType.ordinal();
            if (ordinal == 0) {
                searchMovies(str, false);
                return;
            }
            if (ordinal == 1) {
                searchSeries(str, false);
                return;
            }
            if (ordinal == 2) {
                searchLiveTv(str, false);
                return;
            }
            // For ordinal 4 the synthetic favourite category picks the search: -101 for live, -102
            // for movies, -103 for series, each with z true. Any other or missing selection
            // searches nothing.
            if (ordinal == 4) {
                Long l = null;
                CategoryEntity categoryEntity = ((MiniPlayerState) stateReader.getValue()).selectedCategory;
                if (categoryEntity != null) {
                    l = Long.valueOf(categoryEntity.getId());
                }
                if (l != null && l.longValue() == -101L) {
                    searchLiveTv(str, true);
                    return;
                }
                if (l != null && l.longValue() == -102L) {
                    searchMovies(str, true);
                    return;
                }
                if (l != null && l.longValue() == -103L) {
                    searchSeries(str, true);
                }
            }
        } catch (Exception e) {
            String str2 = this.tag;
            Log.e(str2, "searchVideo error: " + e);
            Firebase firebase = Firebase.INSTANCE;
            FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(firebase);
            CrashReporter.report("Error in searchVideo: ", e.getMessage(), crashlytics, firebase, e);
        }
    }

    /**
     * Opens the channel grid for categoryId, but only when that id is in the loaded categories. An
     * unknown id or an empty list leaves the state unchanged.
     */
    public final void openCategory(long categoryId) {

        final List categories = ((MiniPlayerState) uiStateReader.getValue()).categories;

        if (categories != null && !categories.isEmpty()) {

            Iterator it = categories.iterator();

            while (it.hasNext()) {
                CategoryEntity cat = (CategoryEntity) it.next();

                // The first match ends the scan, so duplicate ids cause only one grid request and
                // one fetch.
                if (cat.getId() == categoryId) {

                    while (true) {

                        Object value = uiState.getValue();
                        MiniPlayerState state = (MiniPlayerState) value;

                        SyncRequest request = new SyncRequest(
                                BrowserMode.CHANNEL_GRID,
                                BrowserSection.CHANNELS,
                                categoryId,
                                categoryId,
                                CollectionsKt.emptyList(),
                                LoadState.Loading,
                                "",
                                null,
                                null,
                                null
                        );

                        Object copy = MiniPlayerState.copy$default(
                                state,
                                false, null, null, null, request, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, 0,
                                null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                0L, false, 0, 0, 0, 0, null, null, null, null, null,
                                -33, 1048575
                        );

                        if (((MutableStateFlow) uiState).compareAndSet(value, copy)) {
                            break;
                        }
                    }

                    // Fetches after the request is in state, which is the same order as in
                    // switchTab.
                    loadChannelDetail(categoryId);
                    break;
                }
            }
        }
    }

    /**
     * Starts watching a channel. If that stream is already playing in BROWSE_AND_WATCH mode, it
     * only enters fullscreen. Otherwise it updates the request, sets the current program and loads
     * the channel's 24-hour schedule.
     */
    public final void selectChannel(LiveTvEntity liveTvEntity) {
        liveTvEntity.getClass();
        SyncRequest currentRequest = ((MiniPlayerState) this.uiStateReader.getValue()).request;
        BrowserMode channelType = BrowserMode.BROWSE_AND_WATCH;
        // A second selection of the playing channel only turns on fullscreen. The request is not
        // rewritten and no schedule is reloaded.
        if (currentRequest.channelType == channelType && Intrinsics.areEqual(currentRequest.streamId, liveTvEntity.getStreamId())) {
            setPlayerFullscreen(true);
            return;
        }
        Job job = this.playerJob;
        if (job != null) {
            job.cancel(null);
        }
        MutableStateFlow stateRef = this.uiState;
        while (true) {
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            // The stream id is written into three request slots at once, with the mode set to
            // BROWSE_AND_WATCH and the section to CHANNELS.
            SyncRequest copy$default = SyncRequest.copy$default(value2.request, channelType, BrowserSection.CHANNELS, null, null, null, null, null, liveTvEntity.getStreamId(), liveTvEntity.getStreamId(), liveTvEntity.getStreamId(), 124);
            Object copy = MiniPlayerState.copy$default(value2,
                    false, null, null, null, copy$default, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                    0L, false, 0, 0, 0, 0, null, null, null, null, null,
                    -33, 1048575);
            if (stateRef.compareAndSet(value, copy)) {
                break;
            }
        }
        // The current program is set from EPG already in state, so something shows before the
        // schedule below arrives.
        updateCurrentProgram(liveTvEntity);
        String strTrim = StringsKt.trim(liveTvEntity.getEpgChannelId()).toString();
        // A channel with a blank EPG id gets no schedule request. Its program stays whatever
        // updateCurrentProgram found, usually null.
        if (strTrim.length() == 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 12, 13 and 14 are MINUTE, SECOND and MILLISECOND, so this is the same
        // hour-aligned 24-hour window as in loadEpgForChannels.
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        long j = timeInMillis + 86400000L;
        // Only the newest schedule load survives. Switching channels quickly cancels the schedule
        // request of the channel before.
        Job job2 = this.scheduleJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        this.scheduleJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpgPreviewLoader(this, strTrim, timeInMillis, j, liveTvEntity, null));
    }

    /**
     * Replaces only the current program, the same slot updateCurrentProgram fills, and leaves the
     * current channel as it is. A null argument clears it.
     */
    public final void setCurrentProgram(EpgProgramEntity epgProgramEntity) {
        while (true) {
            MutableStateFlow stateRef = this.uiState;
            Object value = stateRef.getValue();
            MiniPlayerState value2 = (MiniPlayerState) value;
            Object copy$default = MiniPlayerState.copy$default(value2,
                    false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0,
                    null, epgProgramEntity, null, false, 0L, 0L, 0L, 0L, null, 0L,
                    0L, false, 0, 0, 0, 0, null, null, null, null, null,
                    -1, 1048574);
            if (stateRef.compareAndSet(value, copy$default)) {
                return;
            }
        }
    }
}
