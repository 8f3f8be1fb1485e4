/*
 * Focus callback for an episode item. On gaining focus it records the episode id and the list's
 * scroll position. When a season id is present, it then handles any series or movie request in the
 * shared state whose stream id equals that season id: it stores the request id in the matching
 * state and calls the view model's matching clear method. Losing focus changes nothing, and every
 * call returns Unit.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import com.ixrotra.iptv.domain.entity.video.EpisodeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EpisodeProgressUpdater implements Function1 {
    public final EpisodeEntity episode;
    public final LazyListState repository;
    public final Long seasonId;
    public final DetailsViewModel viewModel;
    public final MutableState currentEpisodeId;
    public final MutableIntState firstIndex;
    public final MutableIntState secondIndex;
    public final MutableStateFlow seriesState;
    public final MutableState resumePosition;
    public final MutableState lastPosition;
    public final MutableState pendingResume;

    public EpisodeProgressUpdater(EpisodeEntity episode, LazyListState repository, Long seasonId, DetailsViewModel viewModel, MutableState currentEpisodeId, MutableIntState firstIndex, MutableIntState secondIndex, MutableStateFlow seriesState, MutableState resumePosition, MutableState lastPosition, MutableState pendingResume) {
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

    /**
     * A null argument throws NullPointerException at the type check, before any state is touched.
     */
    public final Object invoke(Object object) {
        ((FocusState)object).getClass();
        if(((FocusState)object).isFocused()) {
            String episodeId = this.episode.getId();
            this.currentEpisodeId.setValue(episodeId);
            LazyListState repository = this.repository;
            // The first visible item index and its scroll offset are stored as a pair in the two
            // int states.
            int firstIndex = repository.getFirstVisibleItemIndex();
            this.firstIndex.setIntValue(firstIndex);
            int secondIndex = repository.getFirstVisibleItemScrollOffset();
            this.secondIndex.setIntValue(secondIndex);

            MutableStateFlow seriesState = this.seriesState;
            Long seasonId = this.seasonId;
            // Without a season id neither request can match, so both checks are skipped.
            if(seasonId != null) {
                SeriesState value = (SeriesState) seriesState.getValue();
                SeasonInfo seasonInfo = value.getSeriesRequest();

                // The declared type is already SeasonInfo, so this test only turns a null from
                // getSeriesRequest into null.
                if (!(seasonInfo instanceof SeasonInfo)) {
                    seasonInfo = null;
                }
                DetailsViewModel viewModel = this.viewModel;
                if (seasonInfo != null) {
                    long lastPosition = seasonInfo.getId();
                    // Example: season id 7 and a request with stream id 7 and id 42 set
                    // resumePosition to 42 and clear series details for 42. A request for stream 8
                    // is left alone.
                    if(seasonInfo.getStreamId() == seasonId.longValue()) {
                        this.resumePosition.setValue(lastPosition);
                        viewModel.clearSeriesDetails(lastPosition);
                    }
                }
                // The flow is read again rather than reusing value, so this check sees whatever
                // clearSeriesDetails left in it.
                value = (SeriesState) seriesState.getValue();
                SeasonInfo episodeProgress = value.getMovieRequest();
                long progress = 0L;
                if (episodeProgress != null) {
                    progress = episodeProgress.getId();
                    if(episodeProgress.getStreamId() == seasonId.longValue()) {
                        this.lastPosition.setValue(progress);
                        viewModel.clearMovieDetails(progress);
                        // Only a movie-request match clears pendingResume.
                        this.pendingResume.setValue(null);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
