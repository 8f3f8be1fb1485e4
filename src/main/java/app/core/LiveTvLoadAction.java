package app.core;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Variant 0 switches to a channel and its program. Variant 1 resets focus, controls and UI state.
 */
public final class LiveTvLoadAction implements Action {
    public final int variant;
    public final Object first;
    public final LiveTvViewModel viewModel;
    public final Object second;
    public final DashboardState third;

    public LiveTvLoadAction(LiveTvViewModel viewModel, fb3 searchFocusState, fb3 videoFocusState, fb3 pipState) {
        this.variant = 1;
        this.viewModel = viewModel;
        this.first = searchFocusState;
        this.second = videoFocusState;
        this.third = pipState;
    }

    public LiveTvLoadAction(LiveTvEntity currentChannel, LiveTvViewModel viewModel, EpgProgramEntity programEntity, DashboardState loadState) {
        this.variant = 0;
        this.first = currentChannel;
        this.viewModel = viewModel;
        this.second = programEntity;
        this.third = loadState;
    }

    @Override
    public final Object invoke() {
        oj5 unit = oj5.a;
        switch (this.variant) {
            case 0: {
                SimpleDateFormat dateFormat = ChannelGuide.timeFormat;
                DashboardState loadState = this.third;
                String current = (String) loadState.getValue();
                // This comparison is made before the update calls below change anything.
                boolean matches = Checks.matches(current, ((LiveTvEntity) first).getStreamId());

                viewModel.updateCurrentProgram((LiveTvEntity) this.first);
                viewModel.setCurrentProgram((EpgProgramEntity) this.second);

                // Fullscreen opens only when the stream stored in loadState matches the chosen
                // channel's stream id.
                if (matches) {
                    viewModel.setPlayerFullscreen(true);
                }

                return unit;
            }
            default: {
                fb3 state = (fb3) this.first;
                SimpleDateFormat dateFormat = ChannelGuide.timeFormat;
                state.setValue(false);
                ((fb3) this.second).setValue(null);
                fb3 state2 = (fb3) this.third;
                ContextJob currentJob = (ContextJob) state2.getValue();
                // The pending job is cancelled before its slot is cleared, so it cannot keep
                // running unreferenced.
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
                state2.setValue(null);
                StateRef state3 = viewModel.controlsVisibleState;
                state3.getClass();
                state3.set(null, false);
                StateRef state4 = viewModel.uiState;

                // Retries until compareAndSet wins, so an update made at the same time is never
                // lost.
                while (true) {
                    Object current = state4.getValue();
                    if (state4.compareAndSet(current, PlayerUiState.copy2$default((PlayerUiState) current, false, null, null, null, null, null, null, null, null, null, null, null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, (String) null, (List) null, (List) null, false, 0L, 0L, 0L, 0L, (String) null, 0L, 0L, false, 0, 0, 0, 0, (String) null, (List) null, (String) null, (String) null, (String) null, -1, 1048571))) {
                        break;
                    }
                }

                return unit;
            }
        }
    }
}
