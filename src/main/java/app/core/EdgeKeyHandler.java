/*
 * Key filter for the item at a given index of a list: it consumes left presses on the first item
 * and right presses on the last item, returning true only in those two cases.
 */
package app.core;

import android.view.KeyEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EdgeKeyHandler implements Function1 {
    public final int index;
    public final List items;
    public final Action onEdge;

    public EdgeKeyHandler(final int index, final List items, final Action onEdge) {
        this.index = index;
        this.items = items;
        this.onEdge = onEdge;
    }

    @Override
    public final Object invoke(final Object holder) {
        KeyEvent event = ((KeyEventHolder) holder).event;
        boolean handled = false;
        // Events whose key action is anything other than 2 skip the switch and return false.
        if (KeyEventUtils.getKeyAction(event) == 2) {
            // 21 and 22 are the left and right D-pad key codes.
            switch (event.getKeyCode()) {
                case 21:
                    if (this.index == 0) {
                        // Only the left edge calls onEdge before reporting the event handled.
                        this.onEdge.invoke();
                        handled = true;
                    }
                    break;
                case 22:
                    // A right press on the last item is reported handled without calling any
                    // action; on any other index it returns false.
                    if (this.index == this.items.size() - 1) {
                        handled = true;
                    }
            }
        }

        return handled;
    }
}
