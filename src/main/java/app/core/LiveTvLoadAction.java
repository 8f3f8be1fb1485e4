/*
 * Two actions on the live TV screen, picked by the constructor used. Variant 0 selects a channel's
 * program and goes fullscreen when that channel's stream id is already the one in loadState.
 * Variant 1 closes an overlay state: it clears two UI states, cancels and forgets a running Job,
 * hides the controls, and resets one field of the view model's uiState with a compare-and-set
 * loop.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.text.SimpleDateFormat;
import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LiveTvLoadAction implements Function0 {
    /**
     * first, second and third change type with the variant: a channel, a program and a String
     * state in variant 0; three MutableStates, the last holding a Job, in variant 1.
     */
    public final int variant;
    public final Object first;
    public final LiveTvViewModel viewModel;
    public final Object second;
    public final MutableState third;

    public LiveTvLoadAction(LiveTvViewModel viewModel, MutableState searchFocusState, MutableState videoFocusState, MutableState pipState) {
        this.variant = 1;
        this.viewModel = viewModel;
        this.first = searchFocusState;
        this.second = videoFocusState;
        this.third = pipState;
    }

    public LiveTvLoadAction(LiveTvEntity currentChannel, LiveTvViewModel viewModel, EpgProgramEntity programEntity, MutableState loadState) {
        this.variant = 0;
        this.first = currentChannel;
        this.viewModel = viewModel;
        this.second = programEntity;
        this.third = loadState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                SimpleDateFormat dateFormat = ChannelGuide.timeFormat;
                MutableState loadState = this.third;
                String current = (String) loadState.getValue();
                // The match is computed before the view model is updated, so those calls cannot
                // change the result.
                boolean matches = Intrinsics.areEqual(current, ((LiveTvEntity) first).getStreamId());

                viewModel.updateCurrentProgram((LiveTvEntity) this.first);
                viewModel.setCurrentProgram((EpgProgramEntity) this.second);

                // Picking the channel whose stream id is already in loadState switches the player
                // to fullscreen after the program is set.
                if (matches) {
                    viewModel.setPlayerFullscreen(true);
                }

                return unit;
            }
            default: {
                MutableState state = (MutableState) this.first;
                SimpleDateFormat dateFormat = ChannelGuide.timeFormat;
                // The first state is set to false and the second to null before the job is
                // touched.
                state.setValue(false);
                ((MutableState) this.second).setValue(null);
                MutableState state2 = (MutableState) this.third;
                Job currentJob = (Job) state2.getValue();
                // A null job skips cancel, but the state is cleared either way.
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                state2.setValue(null);
                MutableStateFlow state3 = viewModel.controlsVisibleState;
                state3.getClass();
                // Controls are hidden before uiState is reset.
                state3.setValue(false);
                MutableStateFlow state4 = viewModel.uiState;

                // Retries until compareAndSet wins, so an update made at the same time is never
                // lost. The one field set is MiniPlayerState's navCounter (field 36), to 0.
                while (true) {
                    Object current = state4.getValue();
                    if (state4.compareAndSet(current, MiniPlayerState.copy$default((MiniPlayerState) current, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, 0L, 0L, 0L, 0L, null, 0L, 0L, false, 0, 0, 0, 0, null, null, null, null, null, -1, 1048559))) {
                        break;
                    }
                }

                return unit;
            }
        }
    }
}
