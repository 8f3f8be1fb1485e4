package app.core;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Stores newly loaded EPG programs for a channel in the player UI state.
 */
public final class EpgUpdateCollector implements ValueCollector {
    /**
     * Selects the branch in emit. 0 tracks the selected stream; any other value tracks the playing
     * stream.
     */
    public final int kind;
    public final LiveTvViewModel viewModel;
    public final LiveTvEntity channel;
    public final String epgKey;

    public EpgUpdateCollector(LiveTvViewModel liveTvViewModel, LiveTvEntity liveTvEntity, String str, int i) {
        this.kind = i;
        this.viewModel = liveTvViewModel;
        this.channel = liveTvEntity;
        this.epgKey = str;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Updates are dropped unless the mode is BROWSE_AND_WATCH and the tracked stream is this
        // channel's. Both branches return Unit either way.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                LiveTvViewModel liveTvViewModel = this.viewModel;
                if (((PlayerUiState) liveTvViewModel.uiState.source.getValue()).playback.mode == ChannelType.BROWSE_AND_WATCH && Checks.areEqual(((PlayerUiState) liveTvViewModel.uiState.source.getValue()).playback.selectedStreamId, this.channel.getStreamId())) {
                    // Sorted once, outside the retry loop, so every retry stores the same list.
                    List sortedPrograms = ListUtils.sortedWith(list, new SortComparator(12));
                    // Optimistic update: read the state, build a copy and retry until no other
                    // writer changed it in between.
                    while (true) {
                        StateRef stateRef = liveTvViewModel.mutableUiState;
                        Object value = stateRef.getValue();
                        PlayerUiState playerUiState = (PlayerUiState) value;
                        PlayerUiState updated = playerUiState;
                        // Checked again on the fresh state. If the selection moved to another
                        // channel since the outer check, the unchanged state is written back and
                        // the loop ends.
                        if (Checks.areEqual(playerUiState.playback.selectedStreamId, this.channel.getStreamId())) {
                            // Copied so the map held by the previous state is not modified. Other
                            // keys are kept and an existing entry for epgKey is replaced.
                            Map programs = CollectionCapacity.toMutableMap(playerUiState.epgPrograms);
                            programs.put(this.epgKey, sortedPrograms);
                            updated = PlayerUiState.copy(playerUiState, false, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, programs, null, 0, null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                    0L, false, 0, 0, 0, 0, null, null, null, null, null, -268435457, 1048575);
                        }
                        if (stateRef.compareAndSet(value, updated)) {
                            break;
                        }
                    }
                }
                break;
            default:
                List list2 = (List) obj;
                LiveTvViewModel liveTvViewModel2 = this.viewModel;
                ReadOnlyStateRef uiState = liveTvViewModel2.uiState;
                // Unlike kind 0, this checks playingStreamId and does not check again inside the
                // loop.
                if (((PlayerUiState) uiState.source.getValue()).playback.mode == ChannelType.BROWSE_AND_WATCH && Checks.areEqual(((PlayerUiState) uiState.source.getValue()).playback.playingStreamId, this.channel.getStreamId())) {
                    List sortedPrograms2 = ListUtils.sortedWith(list2, new SortComparator(13));
                    while (true) {
                        StateRef stateRef2 = liveTvViewModel2.mutableUiState;
                        Object value2 = stateRef2.getValue();
                        PlayerUiState playerUiState2 = (PlayerUiState) value2;
                        // Copied so the previous state's map is left untouched.
                        Map programs2 = CollectionCapacity.toMutableMap(playerUiState2.epgPrograms);
                        programs2.put(this.epgKey, sortedPrograms2);
                        // The program airing right now, if any.
                        EpgProgramEntity currentProgram = null;
                        for (Object item : sortedPrograms2) {
                            EpgProgramEntity program = (EpgProgramEntity) item;
                            long currentTimeMillis = System.currentTimeMillis();
                            // Start is inclusive and end is exclusive. Example: a program from
                            // 1000 to 2000 ms matches at 1000 but not at 2000. The first match in
                            // sorted order wins.
                            if (currentTimeMillis >= program.getStartTimeMillis() && currentTimeMillis < program.getEndTimeMillis()) {
                                currentProgram = program;
                                break;
                            }
                        }
                        PlayerUiState updated2 = PlayerUiState.copy(playerUiState2, false, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null,
                                null, programs2, null, 0, null, currentProgram, null, false, 0L, 0L, 0L, 0L,
                                null, 0L, 0L, false, 0, 0, 0, 0, null, null, null, null, null, -268435457,
                                1048574);
                        if (stateRef2.compareAndSet(value2, updated2)) {
                            break;
                        }
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
