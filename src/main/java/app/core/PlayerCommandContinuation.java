/*
 * Runs one of four commands against a VLC MediaPlayer as a coroutine body, chosen by command.
 * Command 0 stops a live stream or pauses other media, 1 plays, 2 reports isPlaying, and any other
 * value reports the player state. Each command first checks owner.released and doesn't touch the
 * player once it is set; in that case the queries return false or 5.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;

public final class PlayerCommandContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int command;
    public final VLCPlayerController owner;
    public final MediaPlayer player;


    /**
     * create passes command into every new instance, so a fresh continuation runs the same
     * command.
     */
    public PlayerCommandContinuation(VLCPlayerController receiver, MediaPlayer mediaPlayer, Continuation continuation, int command) {
        super(2, continuation);
        this.command = command;
        this.owner = receiver;
        this.player = mediaPlayer;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        // Any value above 2 becomes 3, which invokeSuspend handles in its default branch.
        switch (command) {
            case 0:
                return new PlayerCommandContinuation(owner, player, continuation, 0);
            case 1:
                return new PlayerCommandContinuation(owner, player, continuation, 1);
            case 2:
                return new PlayerCommandContinuation(owner, player, continuation, 2);
            default:
                return new PlayerCommandContinuation(owner, player, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object item, Object child) {
        // Commands 0 and 1 discard invokeSuspend's result and return Unit; the queries return the
        // Boolean or Integer it produced.
        int command = this.command;
        CoroutineScope scope = (CoroutineScope) item;
        Continuation continuation = (Continuation) child;
        switch (command) {
            case 0:
            case 1:
                {
                    PlayerCommandContinuation continuation2 = (PlayerCommandContinuation) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    continuation2.invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((PlayerCommandContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (command) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (!owner.released.get()) {
                    // A live stream is stopped; anything else is only paused.
                    if (owner.isLiveStream) {
                        player.stop();
                    } else {
                        player.pause();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                if (!owner.released.get()) {
                    player.play();
                }
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                // A released player reports not playing instead of being queried.
                return owner.released.get() ? false : player.isPlaying();
            default:
                {
                    ResultKt.throwOnFailure(result);
                    // When the owner is released, 5 is returned without querying the player.
                    int i = owner.released.get() ? 5 : player.getPlayerState();
                    return Integer.valueOf(i);
                }
        }
    }
}
