/*
 * Compose key handler that moves focus on D-pad up and right presses. On an up key-down it
 * requests onUp when invertVertical is set and onDown otherwise; on right it picks onRightReversed
 * when invertHorizontal is set and onRight otherwise. It returns true only for those two keys on
 * key-down, so key-up events and all other keys come back false.
 */
package app.core;

import androidx.compose.ui.focus.FocusRequester;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyEventHandler4 implements Function1 {
    public final boolean invertVertical;
    public final FocusRequester onUp;
    public final FocusRequester onDown;
    public final boolean invertHorizontal;
    public final FocusRequester onRightReversed;
    public final FocusRequester onRight;

    public KeyEventHandler4(boolean z, FocusRequester focusRequester, FocusRequester focusRequester2, boolean z2, FocusRequester focusRequester3, FocusRequester focusRequester4) {
        this.invertVertical = z;
        this.onUp = focusRequester;
        this.onDown = focusRequester2;
        this.invertHorizontal = z2;
        this.onRightReversed = focusRequester3;
        this.onRight = focusRequester4;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Compose event wraps the platform KeyEvent, and the native event supplies the action
        // and key code checked below.
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        boolean z = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            // 19 = DPAD_UP, 22 = DPAD_RIGHT
            if (keyCode == 19) {
                if (this.invertVertical) {
                    FocusRequests.requestFocus(this.onUp);
                } else {
                    FocusRequests.requestFocus(this.onDown);
                }
                z = true;
            } else if (keyCode == 22) {
                if (this.invertHorizontal) {
                    FocusRequests.requestFocus(this.onRightReversed);
                } else {
                    FocusRequests.requestFocus(this.onRight);
                }
                z = true;
            }
        }
        // Boxed because Function1 returns Object; true marks the event as handled.
        return Boolean.valueOf(z);
    }
}
