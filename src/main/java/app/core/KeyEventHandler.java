/*
 * Handles key events in two behaviours chosen by constructor. Mode 0 reacts to two key values
 * compared through yg2.a: one runs the stored action and then calls in1.b on the in1 read from a
 * state holder, the other calls in1.b on the stored requester only when enabled; both report the
 * event as handled. Mode 1 reacts to Android's DPAD up and left key codes. Anything else, or any
 * event for which ch2.L is not 2, returns false.
 */
package app.core;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

import app.core.ch2;
import app.core.fb3;
import app.core.in1;
import app.core.yg2;

public final class KeyEventHandler implements Function1 {
    public final int mode;
    public final Object primary;
    public final boolean enabled;
    public final Object secondary;
    public final in1 focusRequester;

    public KeyEventHandler(Action leftAction, boolean hasRight, fb3 focusTargetForCenter, in1 selfFocusRequester) {
        this.mode = 0;
        this.primary = leftAction;
        this.enabled = hasRight;
        this.secondary = focusTargetForCenter;
        this.focusRequester = selfFocusRequester;
    }

    /**
     * Fields are reused across modes: here focusRequester holds currentChannelFocus, primary the
     * channel list requester and secondary lastChannelFocus.
     */
    public KeyEventHandler(boolean enableDirectFocus, in1 currentChannelFocus, in1 channelListRequester, in1 lastChannelFocus) {
        this.mode = 1;
        this.enabled = enableDirectFocus;
        this.focusRequester = currentChannelFocus;
        this.primary = channelListRequester;
        this.secondary = lastChannelFocus;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                android.view.KeyEvent keyEvent = ((KeyEventHolder) obj).keyEvent;
                Boolean handled = Boolean.FALSE;
                if (ch2.L(keyEvent) == 2) {
                    long key = AppStore.keyFromCode(keyEvent.getKeyCode());
                    if (yg2.a(key, yg2.f)) {
                        ((Action) this.primary).invoke();
                        fb3 state = (fb3) this.secondary;
                        try {
                            // Failures from in1.b are swallowed here and in the next branch, so
                            // the key is still reported as handled.
                            in1.b((in1) state.getValue());
                        } catch (Throwable ignored) {
                        }
                        handled = Boolean.TRUE;
                    } else if (yg2.a(key, yg2.g)) {
                        if (this.enabled) {
                            in1 target = this.focusRequester;
                            try {
                                in1.b(target);
                            } catch (Throwable ignored) {
                            }
                        }
                        // Returns true even when disabled, so the key is consumed without any
                        // in1.b call.
                        handled = Boolean.TRUE;
                    }
                }
                return handled;
            default:
                android.view.KeyEvent nativeEvent = ((KeyEventHolder) obj).keyEvent;
                Boolean result = Boolean.FALSE;
                if (ch2.L(nativeEvent) == 2) {
                    switch (nativeEvent.getKeyCode()) {
                        // KEYCODE_DPAD_UP: the flag picks focusRequester, otherwise the fallback
                        // in primary; unlike mode 0, exceptions from in1.b propagate.
                        case 19:
                            boolean direct = this.enabled;
                            Object fallback = this.primary;
                            in1 current = this.focusRequester;
                            if (direct) {
                                in1.b(current);
                            } else {
                                in1.b((in1) fallback);
                            }
                            return Boolean.TRUE;
                        case 21:
                            in1.b((in1) this.secondary);
                            return Boolean.TRUE;
                    }
                }
                return result;
        }
    }
}
