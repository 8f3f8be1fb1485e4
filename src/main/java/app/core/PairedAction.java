package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class PairedAction implements Function0 {

    public final int mode;
    public final FlowHandler target;
    public final String message;
    public final Function0 next;
    public PairedAction(FlowHandler target, String message, Function0 next, int mode) {
        this.mode = mode;
        this.target = target;
        this.message = message;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        // Mode 0 chooses the audio track, any other mode the subtitle, both with message. next always runs
        // afterwards, and the result is always Unit.
        switch (mode) {
            case 0: {
                target.selectAudioTrack(message);
                next.invoke();
                return Unit.INSTANCE;
            }
            default: {
                target.dispatch(message);

                next.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
