/*
 * Decides, as a Function1 over KeyEventHolder, whether a D-pad key event is consumed, with mode
 * choosing which arrows are claimed. An event whose action from ChannelFactory.getKeyAction is not
 * 2 is never consumed. In every mode, left (KEYCODE_DPAD_LEFT, 21) runs the action and returns
 * true.
 */
package app.core;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyNavigationPredicate implements Function1 {
    public final int mode;
    public final Action action;

    public KeyNavigationPredicate(Action action, int i) {
        this.mode = i;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                KeyEvent keyEvent = ((KeyEventHolder) obj).event;
                if (ChannelFactory.getKeyAction(keyEvent) == 2) {
                    switch (keyEvent.getKeyCode()) {
                        // Mode 0 consumes up (19) and down (20) without acting, and leaves right
                        // unconsumed.
                        case 19:
                        case 20:
                            return true;
                        case 21:
                            this.action.invoke();
                            return true;
                        default:
                            return false;
                    }
                }
                break;
            case 1:
                KeyEvent keyEvent2 = ((KeyEventHolder) obj).event;
                if (ChannelFactory.getKeyAction(keyEvent2) == 2) {
                    int keyCode = keyEvent2.getKeyCode();
                    // Mode 1 consumes up and right (22) without acting, but not down.
                    if (keyCode != 19) {
                        if (keyCode != 21) {
                            if (keyCode != 22) {
                                return false;
                            }
                            return true;
                        }
                        this.action.invoke();
                        return true;
                    }
                    return true;
                }
                break;
            case 2:
                KeyEvent keyEvent3 = ((KeyEventHolder) obj).event;
                if (ChannelFactory.getKeyAction(keyEvent3) == 2) {
                    int keyCode2 = keyEvent3.getKeyCode();
                    // Mode 2 consumes only left and right.
                    if (keyCode2 != 21) {
                        if (keyCode2 != 22) {
                            return false;
                        }
                        return true;
                    }
                    this.action.invoke();
                    return true;
                }
                break;
            default:
                KeyEvent keyEvent4 = ((KeyEventHolder) obj).event;
                if (ChannelFactory.getKeyAction(keyEvent4) == 2) {
                    int keyCode3 = keyEvent4.getKeyCode();
                    if (keyCode3 != 21) {
                        if (keyCode3 != 22) {
                            return false;
                        }
                        return true;
                    }
                    Action action4 = this.action;
                    // Only this mode tolerates a null action, and it still consumes the left key.
                    if (action4 != null) {
                        action4.invoke();
                    }
                    return true;
                }
                break;
        }
        // Reached when the key action is not 2.
        return false;
    }
}
