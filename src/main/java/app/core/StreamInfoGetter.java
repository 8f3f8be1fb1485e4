/*
 * Reads one value from a DashboardState on demand, picked by kind. It returns the selected
 * channel's stream id, one of three selected keys from PlayerUiState, or, for any other kind, the
 * state's numeric value plus 86,400,000.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

public final class StreamInfoGetter implements Action {
    public final int kind;
    public final DashboardState state;

    public StreamInfoGetter(DashboardState dashboardState, int i) {
        this.kind = i;
        this.state = dashboardState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 need the state to hold a PlayerUiState. With no selected channel,
                // kind 0 yields null.
                LiveTvEntity liveTvEntity = ((PlayerUiState) this.state.getValue()).selectedChannel;
                if (liveTvEntity != null) {
                    return liveTvEntity.getStreamId();
                }
                return null;
            case 1:
                return ((PlayerUiState) this.state.getValue()).selectedCategoryKey;
            case 2:
                return ((PlayerUiState) this.state.getValue()).selectedStreamKey;
            case 3:
                return ((PlayerUiState) this.state.getValue()).selectedProgramKey;
            default:
                // Here the state must hold a Number. For example, 1,000 gives the Long 86,401,000.
                return Long.valueOf(((Number) this.state.getValue()).longValue() + 86400000);
        }
    }
}
