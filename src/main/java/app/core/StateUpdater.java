/*
 * Collects lists from a flow and stores them in the live TV view model's mini-player state. emit
 * reads the current state, builds a copy that holds the list and LoadState.Success, and publishes
 * it with compareAndSet, retrying when another writer changed the state in between. kind chooses
 * which pair of fields receives the list and load state, and secondary chooses between two list
 * fields within that kind. Every emit returns Unit.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdater implements FlowCollector<Object> {
    public final LiveTvViewModel viewModel;
    public final boolean secondary;

    public final int kind;
    public StateUpdater(LiveTvViewModel liveTvViewModel, boolean z, int i) {
        this.kind = i;
        this.viewModel = liveTvViewModel;
        this.secondary = z;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        MutableStateFlow stateFlow;
        Object value2;
        MiniPlayerState copy;
        MutableStateFlow stateFlow2;
        Object value3;
        MiniPlayerState copy2;
        switch (kind) {
            case 0:
                List list = (List) value;
                // If the state changed after getValue, compareAndSet fails and the copy is rebuilt
                // from the newer value, so a concurrent update is never overwritten.
                do {
                    stateFlow = this.viewModel.uiState;
                    value2 = stateFlow.getValue();
                    MiniPlayerState playerUiState = (MiniPlayerState) value2;
                    LoadState loadState = LoadState.Success;

                    // With secondary set the list goes in the fiftieth argument, otherwise in the
                    // seventh; both branches put LoadState.Success in the tenth.
                    if (this.secondary) {
                        // The two trailing ints are copy$default masks; they differ per branch and
                        // decide which positional arguments replace fields of the current state
                        // and which fields are kept.
                        copy =
                                MiniPlayerState.copy$default(
                                        playerUiState,
                                        false, null, null, null, null, null, null, null, null, loadState,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, 0,
                                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                        0L, false, 0, 0, 0, 0, null, null, null, list,
                                        null, -1025, 786431);
                    } else {
                        copy =
                                MiniPlayerState.copy$default(
                                        playerUiState,
                                        false, null, null, null, null, null, list, null, null, loadState,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, 0,
                                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                        0L, false, 0, 0, 0, 0, null, null, null, null,
                                        null, -1153, 1048575);
                    }
                } while (!stateFlow.compareAndSet(value2, copy));
                break;
            default:
                // This kind uses other slots: LoadState.Success goes in the twenty-sixth argument,
                // and the list goes in the fifty-first when secondary is set or in the
                // twenty-third otherwise.
                List list1 = (List) value;
                do {
                    stateFlow2 = this.viewModel.uiState;
                    value3 = stateFlow2.getValue();
                    MiniPlayerState playerUiState2 = (MiniPlayerState) value3;
                    LoadState loadState2 = LoadState.Success;

                    if (this.secondary) {
                        copy2 =
                                MiniPlayerState.copy$default(
                                        playerUiState2,
                                        false, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, loadState2, null, null, null, 0,
                                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                        0L, false, 0, 0, 0, 0, null, null, null, null,
                                        list1, -67108865, 524287);
                    } else {
                        copy2 =
                                MiniPlayerState.copy$default(
                                        playerUiState2,
                                        false, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, list1, null, null, loadState2, null, null, null, 0,
                                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                                        0L, false, 0, 0, 0, 0, null, null, null, null,
                                        null, -75497473, 1048575);
                    }
                } while (!stateFlow2.compareAndSet(value3, copy2));
                break;
        }
        // Unit is returned directly, so emit never suspends.
        return Unit.INSTANCE;
    }
}
