/*
 * Handles D-pad key events by passing one of several stored targets to in1.b and reporting whether
 * the key was taken. Flags fixed at construction pick the target for up and left, while right
 * always uses rightTarget.
 */
package app.core;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class DpadKeyHandler2 implements Function1 {
    public final boolean useTopTarget;
    public final in1 topTarget;
    public final in1 alternateUpTarget;
    public final boolean hasLeftTarget;
    public final in1 leftTarget;
    public final boolean hasLeftFallback;
    public final in1 leftFallback;
    public final in1 rightTarget;

    public DpadKeyHandler2(boolean useTopTarget, in1 topTarget, in1 alternateUpTarget,
                           boolean hasLeftTarget, in1 leftTarget, boolean hasLeftFallback,
                           in1 leftFallback, in1 rightTarget) {
        this.useTopTarget = useTopTarget;
        this.topTarget = topTarget;
        this.alternateUpTarget = alternateUpTarget;
        this.hasLeftTarget = hasLeftTarget;
        this.leftTarget = leftTarget;
        this.hasLeftFallback = hasLeftFallback;
        this.leftFallback = leftFallback;
        this.rightTarget = rightTarget;
    }

    @Override
    public final Object invoke(Object event) {
        // An argument that is not a KeyEventHolder throws ClassCastException, and a null keyEvent
        // fails the getClass check.
        KeyEvent keyEvent = ((KeyEventHolder) event).keyEvent;
        keyEvent.getClass();

        boolean handled = false;

        // Only key action 2 from ChannelFactory.getKeyAction is considered; any other action,
        // DPAD_DOWN or any other key returns false.
        if (ChannelFactory.getKeyAction(keyEvent) == 2) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (useTopTarget) {
                        in1.b(topTarget);
                    } else {
                        in1.b(alternateUpTarget);
                    }
                    handled = true;
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left counts as handled even when both flags are false and no target is
                    // passed on.
                    if (hasLeftTarget) {
                        in1.b(leftTarget);
                    } else if (hasLeftFallback) {
                        in1.b(leftFallback);
                    }
                    handled = true;
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    in1.b(rightTarget);
                    handled = true;
                    break;
            }
        }

        return handled;
    }
}
