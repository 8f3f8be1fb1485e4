/*
 * Bundles a list, its load state, three focus requesters, a content lambda, and click, long-click
 * and focus callbacks into a two-argument callback. invoke forwards all of them, plus the
 * composer, to by5.k.
 */
package app.core;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemsContent implements Function2 {
    public final Function2 content;
    public final in1 focusRequester;
    public final List items;
    public final pw loadState;
    public final Function1 onItemClick;
    public final Function1 onItemFocus;
    public final Function1 onItemLongClick;
    public final in1 previousFocus;
    public final in1 nextFocus;

    /**
     * Argument order differs from field order here. The second and third requesters become
     * nextFocus and previousFocus, and the three Function1 arguments map to click, long click and
     * focus in that order.
     */
    public ListItemsContent(List list, pw loadState, final in1 focusRequester, in1 focusRequester2, in1 focusRequester3, Function2 function2, Function1 function1, Function1 function12, Function1 function13, int changed) {
        this.items = list;
        this.loadState = loadState;
        this.focusRequester = focusRequester;
        this.nextFocus = focusRequester2;
        this.previousFocus = focusRequester3;
        this.content = function2;
        this.onItemClick = function1;
        this.onItemLongClick = function12;
        this.onItemFocus = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // Fields go out in the order above, followed by the composer. The final argument is always
        // k61.S(3073), whatever integer the caller passed.
        by5.k(this.items, this.loadState, this.focusRequester, this.nextFocus, this.previousFocus, this.content, this.onItemClick, this.onItemLongClick, this.onItemFocus, composer2, k61.S(3073));
        return oj5.a;
    }
}
