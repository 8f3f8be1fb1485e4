/*
 * Collects each emitted channel list into the live-TV view model. Each emission swaps the uiState
 * MiniPlayerState for a copy marked LoadState.Success that holds the list. For a non-empty list it
 * then calls updateChannels. The enabled flag picks which state slot receives the list, and the
 * shared FlagHolder2 flag is cleared after every emission.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChannelListCollector implements FlowCollector<Object> {
    public final LiveTvViewModel viewModel;
    public final FlagHolder2 flagHolder;
    public final boolean enabled;

    public ChannelListCollector(LiveTvViewModel liveTvViewModel, FlagHolder2 flagHolder2, boolean enabled) {
        this.viewModel = liveTvViewModel;
        this.flagHolder = flagHolder2;
        this.enabled = enabled;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // The emitted value must be a List, or this cast throws ClassCastException.
        List channelsList = (List) obj;
        LiveTvViewModel liveTvViewModel = this.viewModel;
        MutableStateFlow uiState = liveTvViewModel.uiState;
        // retry until the new state is stored atomically
        while (true) {
            Object value = uiState.getValue();
            MiniPlayerState playerUiState = (MiniPlayerState) value;
            LoadState loadState = LoadState.Success;

            MiniPlayerState updatedState;
            // Both branches set loadState to Success. They differ only in the argument position
            // that carries the list and in the two trailing mask values.
            if (this.enabled) {
                updatedState = MiniPlayerState.copy$default(
                        playerUiState,
                        false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, loadState, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, 0,
                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                        0L, false, 0, 0, 0, 0, null, null, channelsList, null,
                        null, -32769, 917503);
            } else {
                updatedState = MiniPlayerState.copy$default(
                        playerUiState,
                        false, null, null, null, null, null, null, null, null, null,
                        null, null, null, channelsList, loadState, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, 0,
                        null, null, null, false, 0L, 0L, 0L, 0L, null, 0L,
                        0L, false, 0, 0, 0, 0, null, null, null, null,
                        null, -49153, 1048575);
            }

            // compareAndSet fails if another writer replaced the value after it was read. The loop
            // then rebuilds the copy from the newer state instead of overwriting it.
            if (uiState.compareAndSet(value, updatedState)) {
                break;
            }
        }

        // An empty list still updates the state but skips updateChannels. The flag is cleared
        // either way.
        if (!channelsList.isEmpty()) {
            // Passes the inverse of the flag as it was before this emission. A true flag gives
            // false, and because the flag is then cleared, later emissions pass true until
            // something sets it again.
            LiveTvViewModel.updateChannels(this.viewModel, channelsList, !this.flagHolder.flag);
        }
        this.flagHolder.flag = false;
        return Unit.INSTANCE;
    }
}
