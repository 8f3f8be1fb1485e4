/*
 * Receives loaded EPG program lists for one channel and stores them, sorted by start time, under
 * epgKey in the view model's mini-player state. kind selects the behaviour. With 0 it checks the
 * request's streamId; any other value checks playingStreamId and also records the program airing
 * now. Either branch does nothing unless the state is in BROWSE_AND_WATCH mode for this channel.
 * Both write through a compare-and-set loop so concurrent state updates are not lost.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import app.BrowserMode;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Stores newly loaded EPG programs for a channel in the player UI state.
 */
public final class EpgUpdateCollector implements FlowCollector<Object> {
    /**
     * 0 selects the streamId branch of emit; any other value selects the playingStreamId branch.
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
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                LiveTvViewModel liveTvViewModel = this.viewModel;
                // The list is applied only while the state from uiStateReader is in
                // BROWSE_AND_WATCH mode and its request points at this channel's stream id;
                // otherwise the emission is dropped.
                if (((MiniPlayerState) liveTvViewModel.uiStateReader.getValue()).request.channelType == BrowserMode.BROWSE_AND_WATCH && Intrinsics.areEqual(((MiniPlayerState) liveTvViewModel.uiStateReader.getValue()).request.streamId, this.channel.getStreamId())) {
                    // Sorted once, outside the retry loop, so retries reuse the same list.
                    // sortedWith is stable, so programs with equal start times keep their incoming
                    // order.
                    List sortedPrograms = CollectionsKt.sortedWith((Iterable<EpgProgramEntity>) list, Comparator.comparingLong(EpgProgramEntity::getStartTimeMillis));
                    // Read, build, compare-and-set. If another writer changed uiState in between,
                    // compareAndSet fails and the loop starts again from the fresh value.
                    while (true) {
                        MutableStateFlow stateRef = liveTvViewModel.uiState;
                        Object value = stateRef.getValue();
                        MiniPlayerState playerUiState = (MiniPlayerState) value;
                        MiniPlayerState updated = playerUiState;
                        // Re-checked against the freshly read state. If the channel changed
                        // meanwhile, the state is written back unchanged and the loop ends.
                        if (Intrinsics.areEqual(playerUiState.request.streamId, this.channel.getStreamId())) {
                            // Works on a mutable copy, so the state's own map instance is not
                            // modified; an existing entry for epgKey is replaced.
                            Map programs = MapsKt.toMutableMap(playerUiState.epgByChannel);
                            programs.put(this.epgKey, sortedPrograms);
                            // Builds a new state from the current one, carrying the updated
                            // program map.
                            updated = MiniPlayerState.copy$default(
                                    playerUiState,
                                    false, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, programs, null, 0,
                                    null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                    0L, false, 0, 0, 0, 0, null, null, null, null,
                                    null, -268435457, 1048575);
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
                StateFlow uiState = liveTvViewModel2.uiStateReader;
                // Same guard as the first branch, but matched against playingStreamId.
                if (((MiniPlayerState) uiState.getValue()).request.channelType == BrowserMode.BROWSE_AND_WATCH && Intrinsics.areEqual(((MiniPlayerState) uiState.getValue()).request.playingStreamId, this.channel.getStreamId())) {
                    List sortedPrograms2 = CollectionsKt.sortedWith((Iterable<EpgProgramEntity>) list2, Comparator.comparingLong(EpgProgramEntity::getStartTimeMillis));
                    while (true) {
                        MutableStateFlow stateRef2 = liveTvViewModel2.uiState;
                        Object value2 = stateRef2.getValue();
                        MiniPlayerState playerUiState2 = (MiniPlayerState) value2;
                        // Unlike the first branch, the stream id is not re-checked inside the
                        // loop, so the map is updated whenever the guard above passed.
                        Map programs2 = MapsKt.toMutableMap(playerUiState2.epgByChannel);
                        programs2.put(this.epgKey, sortedPrograms2);
                        // The program airing right now, if any.
                        EpgProgramEntity currentProgram = null;
                        // Finds the first program, in start order, whose start-inclusive,
                        // end-exclusive range contains now. With now at 5000, a program from 4000
                        // to 6000 matches and one ending at 5000 does not. It stays null if
                        // nothing matches.
                        for (Object item : sortedPrograms2) {
                            EpgProgramEntity program = (EpgProgramEntity) item;
                            // The clock is read once per program, so a long list may be checked
                            // against slightly different instants.
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis >= program.getStartTimeMillis() && currentTimeMillis < program.getEndTimeMillis()) {
                                currentProgram = program;
                                break;
                            }
                        }
                        // Same as the first branch, but also carrying currentProgram, which is
                        // null when nothing is airing.
                        MiniPlayerState updated2 = MiniPlayerState.copy$default(
                                playerUiState2,
                                false, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, programs2, null, 0,
                                null, currentProgram, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                0L, false, 0, 0, 0, 0, null, null, null, null,
                                null, -268435457, 1048574);
                        if (stateRef2.compareAndSet(value2, updated2)) {
                            break;
                        }
                    }
                }
                break;
        }
        // Always returns Unit directly; this collector never suspends.
        return Unit.INSTANCE;
    }
}
