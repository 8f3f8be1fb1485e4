package app.core;

import com.ixrotra.iptv.domain.entity.video.EpisodeEntity;

import kotlin.jvm.functions.Function1;

/**
 * When the toggle becomes active, records the episode and the list position. Stored positions are
 * applied only when they belong to seasonId.
 */
public final class EpisodeProgressUpdater implements Function1 {
    public final EpisodeEntity episode;
    public final ChannelRepository2 repository;
    public final Long seasonId;
    public final DetailsViewModel viewModel;
    public final MutableStateFlow currentEpisodeId;
    public final ListStateHolder firstIndex;
    public final ListStateHolder secondIndex;
    public final MutableStateFlow seriesState;
    public final MutableStateFlow resumePosition;
    public final MutableStateFlow lastPosition;
    public final MutableStateFlow pendingResume;

    public EpisodeProgressUpdater(EpisodeEntity episode, ChannelRepository2 repository, Long seasonId, DetailsViewModel viewModel, MutableStateFlow currentEpisodeId, ListStateHolder firstIndex, ListStateHolder secondIndex, MutableStateFlow seriesState, MutableStateFlow resumePosition, MutableStateFlow lastPosition, MutableStateFlow pendingResume) {
        super();
        this.episode = episode;
        this.repository = repository;
        this.seasonId = seasonId;
        this.viewModel = viewModel;
        this.currentEpisodeId = currentEpisodeId;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.seriesState = seriesState;
        this.resumePosition = resumePosition;
        this.lastPosition = lastPosition;
        this.pendingResume = pendingResume;
    }

    public final Object invoke(Object object) {
        ((ToggleState)object).getClass();
        // An inactive toggle changes nothing.
        if(((ToggleState)object).isActive()) {
            String episodeId = this.episode.getId();
            this.currentEpisodeId.setValue(episodeId);
            ChannelRepository2 repository = this.repository;
            // Copies the list's first index and offset into the two holders before any position is
            // applied.
            int firstIndex = repository.listState.firstIndex();
            ((ListSizeHolder)this.firstIndex).set(firstIndex);
            int secondIndex = repository.listState.offset();
            ((ListSizeHolder)this.secondIndex).set(secondIndex);

            MutableStateFlow seriesState = this.seriesState;
            Long seasonId = this.seasonId;
            // Without a seasonId, only the episode id and list position are updated.
            if(seasonId != null) {
                DetailsState value = (DetailsState) seriesState.getValue();
                SeasonInfo seasonInfo = value.seasonInfo;

                // The instanceof check also maps a null seasonInfo to null.
                if (!(seasonInfo instanceof SeasonInfo)) {
                    seasonInfo = null;
                }
                DetailsViewModel viewModel = this.viewModel;
                if (seasonInfo != null) {
                    long lastPosition = seasonInfo.position;
                    // The resume position applies only when the season info id equals seasonId.
                    if(seasonInfo.id == seasonId.longValue()) {
                        this.resumePosition.setValue(lastPosition);
                        viewModel.clearSeriesDetails(lastPosition);
                    }
                }
                // The state is read again after clearSeriesDetails instead of reusing the earlier
                // value.
                value = (DetailsState) seriesState.getValue();
                EpisodeProgress episodeProgress = value.episodeProgress;
                long progress = 0L;
                if (episodeProgress != null) {
                    progress = episodeProgress.position;
                    // Progress applies only when its id equals seasonId; pendingResume is then
                    // cleared.
                    if(episodeProgress.id == seasonId.longValue()) {
                        this.lastPosition.setValue(progress);
                        viewModel.clearMovieDetails(progress);
                        this.pendingResume.setValue(null);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
