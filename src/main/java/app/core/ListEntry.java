/*
 * Pairs an index with the list it belongs to, plus optional anchors and bounds that stay null
 * until assigned. `isAttached` reports whether this very entry is currently in that list; because
 * `equals` is not overridden, membership is by identity.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ListEntry implements Attachable {
    public final int index;
    public final List items;
    public ScrollAction startAnchor;
    public ScrollAction endAnchor;
    public Float minValue;
    public Float maxValue;

    public ListEntry(int index, ArrayList items) {
        this.index = index;
        this.items = items;
        this.minValue = null;
        this.maxValue = null;
        this.startAnchor = null;
        this.endAnchor = null;
    }

    @Override
    public final boolean isAttached() {
        return this.items.contains(this);
    }
}
