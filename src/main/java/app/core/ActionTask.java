/*
 * Runs one of two captured actions with up to five objects, and kind decides what those objects
 * mean. Kind 0 resumes a continue-watching entry: it focuses, selects the content, shows the
 * player, then starts loading movie or series details on the details view model's scope. Every
 * other kind sends a pending playback to its dispatcher with rewritten stream parameters.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity;
import com.ixrotra.iptv.domain.entity.video.MovieEntity;
import com.ixrotra.iptv.domain.entity.video.SeriesEntity;

public final class ActionTask implements Action {
    /**
     * 0 selects the continue-watching branch; any other value selects the playback dispatch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ActionTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // app.core.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FocusController.requestFocus((FocusController) this.first);
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.second;
                ContentType contentType = (ContentType) this.third;
                ContinueWatchingEntity continueWatchingEntity = (ContinueWatchingEntity) this.fourth;
                liveTvViewModel.selectContent(contentType, continueWatchingEntity.getId());
                liveTvViewModel.setPlayerVisible(true);
                DetailsViewModel detailsViewModel = (DetailsViewModel) this.fifth;
                // Category ordinal 0 builds a movie from the entry's stream id, title and poster,
                // and ordinal 1 builds a series. Any other ordinal only selects the content and
                // shows the player.
                switch (continueWatchingEntity.getCategory().ordinal()) {
                    case 0:
                        long streamId = continueWatchingEntity.getStreamId();
                        String title = continueWatchingEntity.getTitle();
                        String posterUrl = continueWatchingEntity.getPosterUrl();
                        MovieEntity movieEntity = new MovieEntity(0L, streamId, title, "movie", posterUrl, "", 0.0d, "", "mp4", false);
                        MovieSaver movieSaver = new MovieSaver(detailsViewModel, movieEntity, null, 0);
                        FlowSharing.launch(ClockSource.scopeOf(detailsViewModel), null, null, movieSaver, 3);
                        break;
                    case 1:
                        String seriesId = String.valueOf(continueWatchingEntity.getSeriesId());
                        String title2 = continueWatchingEntity.getTitle();
                        String posterUrl2 = continueWatchingEntity.getPosterUrl();
                        long streamId2 = continueWatchingEntity.getStreamId();
                        int seasonNumber = continueWatchingEntity.getSeasonNumber();
                        SeriesEntity seriesEntity = new SeriesEntity(seriesId, 0L, title2, "", posterUrl2, "", "", "", "", "", "", "", "", false);
                        ContentLoadLambda contentLoadLambda = new ContentLoadLambda(seriesEntity, detailsViewModel, null);
                        FlowSharing.launch(ClockSource.scopeOf(detailsViewModel), null, null, contentLoadLambda, 3);
                        // A stream id of 0 means no episode is recorded, so the season info is set
                        // only for nonzero ids and is stamped with System.nanoTime.
                        if (streamId2 != 0) {
                            SeasonInfo seasonInfo = new SeasonInfo(seasonNumber, streamId2, System.nanoTime());
                            StateRef stateRef = detailsViewModel.state;
                            Object value;
                            SeriesState copyWith;
                            // Retries the copy against the latest state until compareAndSet
                            // succeeds, so a concurrent update to the details state is not
                            // overwritten.
                            do {
                                value = stateRef.getValue();
                                copyWith = SeriesState.copyWith((SeriesState) value, null, null, null, null, null, null, seasonInfo, null, 1535);
                            } while (!stateRef.compareAndSet(value, copyWith));
                        }
                        break;
                }
                return UnitValue.INSTANCE;
            default:
                PendingPlayback pendingPlayback = (PendingPlayback) this.first;
                ProcessorInput processorInput = (ProcessorInput) this.second;
                StreamParams streamParams = (StreamParams) this.third;
                SourceRef sourceRef = (SourceRef) this.fourth;
                Settings2 settings = (Settings2) this.fifth;
                Dispatcher dispatcher = (Dispatcher) pendingPlayback.receiver;
                SourceSegment segment = sourceRef.segment();
                // The inner copy sets the path from the source segment (null when there is none),
                // and the outer copy applies the current settings before dispatching.
                return dispatcher.dispatch(processorInput, StreamParams.copyOf(StreamParams.copyOf(streamParams, null, false, null, segment != null ? segment.getPath() : null, 31), null, settings.currentSettings(), null, null, 59));
        }
    }
}
