/*
 * Backs an l23 implementation with values fixed at construction: the getters return those fields,
 * and reset reports a value read from the owner's layout node to onChanged.
 */
package app.core;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PlaybackActionBinding implements l23 {
    public final int optionCount;
    public final int revision;
    public final Map options;
    public final Function1 onSelect;
    public final LayoutMeasureScope measureScope;
    public final LayoutOwner owner;
    public final Function1 onChanged;

    public PlaybackActionBinding(int optionCount, int revision, Map options, Function1 onSelect, LayoutMeasureScope measureScope, LayoutOwner owner, Function1 onChanged) {
        this.optionCount = optionCount;
        this.revision = revision;
        this.options = options;
        this.onSelect = onSelect;
        this.measureScope = measureScope;
        this.owner = owner;
        this.onChanged = onChanged;
    }

    @Override
    public final Map getOptions() {
        return this.options;
    }

    @Override
    public final int getRevision() {
        return this.revision;
    }

    @Override
    public final void reset() {
        // Calls onChanged exactly once: with f0.B from the node's b52 when measureScope.R() is
        // true and f0 is set, otherwise with that b52's own B.
        ll2 layoutNode = this.owner.q;
        LayoutMeasureScope layoutMeasureScope = this.measureScope;
        if (layoutMeasureScope.R()) {
            yy2 delegate = ((b52) layoutNode.V.d).f0;
            if (delegate != null) {
                this.onChanged.invoke(delegate.B);
                return;
            }
        }
        this.onChanged.invoke(((b52) layoutNode.V.d).B);
    }

    @Override
    public final Function1 getOnSelect() {
        return this.onSelect;
    }

    @Override
    public final int getCode() {
        return this.optionCount;
    }
}
