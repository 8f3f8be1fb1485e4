/*
 * A one-argument function that treats its argument as a list index. It converts the Number to an
 * int, looks that index up in the captured list and returns null. The kind value chosen at
 * construction selects a switch branch, but every branch, including default, runs the same steps,
 * so the outcome never depends on kind. The looked-up value is discarded. What callers can observe
 * is that an out-of-range index raises IndexOutOfBoundsException from List.get, a null argument
 * raises NullPointerException and a non-Number argument raises ClassCastException.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexInvoker extends AbstractLambda implements Function1 {
    /**
     * Branch selector fixed at construction; any int is accepted, and values outside 0 to 17 fall
     * to default.
     */
    public final int kind;
    /**
     * Held by reference, as the constructor assigns it directly, so later changes to the list are
     * seen by each call.
     */
    public final List items;

    public ListIndexInvoker(List items, int kind) {
        super(1);
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Example: with a list of size 3, an argument of 2 yields null, while an argument
                // of 3 throws before anything is returned.
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 5: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 6: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 7: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 8: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 9: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 10: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 11: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 12: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 13: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 14: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 15: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 16: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            case 17: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
            default: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
        }
    }
}
