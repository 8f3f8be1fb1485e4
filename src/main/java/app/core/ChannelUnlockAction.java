package app.core;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a channel's click does once the PIN allows it (LiveTvClickHandler): mode 2 plays the
 * channel, any other mode tunes the guide and the programme info to it.
 */
public final class ChannelUnlockAction implements Function0 {
    public final LiveTvViewModel viewModel;
    public final LiveTvEntity channel;
    public final int mode;

    public ChannelUnlockAction(LiveTvViewModel viewModel, LiveTvEntity channel, int mode) {
        this.viewModel = viewModel;
        this.channel = channel;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        if (mode == 2) {
            viewModel.selectChannel(channel);
        } else {
            viewModel.updateCurrentProgram(channel);
        }
        return Unit.INSTANCE;
    }
}
