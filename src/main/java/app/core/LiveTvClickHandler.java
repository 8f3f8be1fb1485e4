/*
 * Handles a click on a live TV channel by asking the PIN manager to unlock before anything
 * happens. Both kinds build a ChannelUnlockAction for the view model and that channel, and pass
 * the channel's adult flag to requireUnlock; kind 0 gives the action mode 2 and any other kind
 * gives it mode 1. The result is always Unit.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveTvClickHandler implements Function1 {
    public final int kind;

    public final LiveTvViewModel viewModel;
    public final PinManager pinLock;

    public LiveTvClickHandler(PinManager pinLockController, LiveTvViewModel liveTvViewModel, int i) {
        this.kind = i;
        this.pinLock = pinLockController;
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        LiveTvEntity liveTvEntity = (LiveTvEntity) obj;
        switch (i) {
            case 0: {
                // getClass fails with NullPointerException on a null channel before any unlock
                // request is made.
                liveTvEntity.getClass();
                boolean isAdult = liveTvEntity.isAdult();
                ChannelUnlockAction onUnlocked = new ChannelUnlockAction(this.viewModel, liveTvEntity, 2);
                this.pinLock.requireUnlock(onUnlocked, isAdult);
                break;
            }
            default: {
                liveTvEntity.getClass();
                boolean isAdult = liveTvEntity.isAdult();
                ChannelUnlockAction onUnlocked = new ChannelUnlockAction(this.viewModel, liveTvEntity, 1);
                this.pinLock.requireUnlock(onUnlocked, isAdult);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
