/*
 * Moves focus between fixed targets when D-pad keys are pressed. invoke unwraps the KeyEvent and
 * acts only when ChannelFactory.action returns 2. It returns true for the up, left and right keys
 * so callers see them as handled. Every other key or action returns false.
 */
package app.core;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class DpadKeyHandler3 implements Function1 {
    public final boolean reversed;
    public final FocusTarget upPrimary;
    public final FocusTarget upSecondary;
    public final FocusTarget leftAction;
    public final Action centerAction;
    public final FocusTarget rightAction;

    public DpadKeyHandler3(boolean reversed, FocusTarget upPrimary, FocusTarget upSecondary,
            FocusTarget leftAction, Action centerAction, FocusTarget rightAction) {
        this.reversed = reversed;
        this.upPrimary = upPrimary;
        this.upSecondary = upSecondary;
        this.leftAction = leftAction;
        this.centerAction = centerAction;
        this.rightAction = rightAction;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = ((KeyEventHolder) obj).event;
        int action = ChannelFactory.action(event);
        boolean z = false;
        if (action == 2) {
            int keyCode = event.getKeyCode();
            // Key code 19 is KEYCODE_DPAD_UP, 21 is LEFT and 22 is RIGHT. Any other key leaves z
            // false.
            if (keyCode != 19) {
                if (keyCode != 21) {
                    if (keyCode == 22) {
                        // Right moves focus to rightAction only when centerAction is non-null, yet
                        // the key counts as handled either way.
                        if (centerAction != null) {
                            FocusTarget.requestFocus(rightAction);
                        }
                        z = true;
                    }
                } else {
                    FocusTarget.requestFocus(leftAction);
                    z = true;
                }
            } else {
                // reversed chooses the up target: true focuses upPrimary, false focuses
                // upSecondary.
                if (reversed) {
                    FocusTarget.requestFocus(upPrimary);
                } else {
                    FocusTarget.requestFocus(upSecondary);
                }
                z = true;
            }
        }
        return z;
    }
}
