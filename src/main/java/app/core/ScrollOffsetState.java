/*
 * Holds a scroll offset in snapshot state and keeps a target rectangle in view. update sets the
 * maximum offset from the viewport numbers. When the target's start corner has moved, it shifts
 * the offset so the target becomes visible, then clamps the offset between zero and the maximum.
 * saver pairs save and restore lambdas for this state.
 */
package app.core;

public final class ScrollOffsetState {
    public final BoxState sizeState;
    public final BoxState maxOffsetState;
    public final ListSizeHolder viewportSize;
    public RectBounds bounds;
    public final WritableState orientationState;
    public long containerSize;
    public static final StateSaver saver = EpgUtils.createStateFlow(ScrollSaveLambda.INSTANCE, ScrollRestoreLambda.INSTANCE);

    public ScrollOffsetState(ScrollOrientation orientation, float initialOffset) {
        this.sizeState = androidx.compose.runtime.d.e(initialOffset);
        this.maxOffsetState = androidx.compose.runtime.d.e(0.0f);
        this.viewportSize = androidx.compose.runtime.d.f(0);
        this.bounds = RectBounds.EMPTY;
        this.containerSize = TextRangeValues.Unspecified;
        this.orientationState = androidx.compose.runtime.d.h(orientation, SnapshotPolicies.DEFAULT_POLICY);
    }

    public final float getOffset() {
        return ((FloatStateHolder) this.sizeState).floatValue();
    }

    /**
     * Example, horizontal, offset 0, viewportStart 100, viewportEnd 300: the maximum is 200. New
     * bounds from 150 to 180 end past 100, so the offset grows by 80 to 80. Later bounds from 20
     * to 50 start before 80 and fit within 100, so the offset moves back to 20.
     */
    public final void update(ScrollOrientation orientation, RectBounds bounds, int viewportStart, int viewportEnd) {
        float maxOffset = viewportEnd - viewportStart;
        ((FloatStateHolder) this.maxOffsetState).setFloatValue(maxOffset);
        float left = bounds.left;
        float top = bounds.top;
        RectBounds prev = this.bounds;
        BoxState boxState = this.sizeState;
        // Only the left and top edges are compared, so a change of right or bottom alone does not
        // move the offset.
        if (left != prev.left || top != prev.top) {
            boolean isVertical = orientation == ScrollOrientation.Vertical;
            // Along the scroll axis "left" holds the start edge of the bounds
            if (isVertical) {
                left = top;
            }
            float end = isVertical ? bounds.bottom : bounds.right;
            float currentOffset = getOffset();
            float viewportStartFloat = viewportStart;
            float currentEnd = currentOffset + viewportStartFloat;
            float scrollFix = end > currentEnd || left < currentOffset && end - left > viewportStartFloat
                    ? end - currentEnd
                    : left < currentOffset && end - left <= viewportStartFloat ? left - currentOffset : 0.0f;
            ((FloatStateHolder) boxState).setFloatValue(getOffset() + scrollFix);
            this.bounds = bounds;
        }
        // Clamping runs on every call, even when the bounds did not move.
        float clamped = CoercionUtil.coerceIn(getOffset(), 0.0f, maxOffset);
        ((FloatStateHolder) boxState).setFloatValue(clamped);
        ((IntStateHolder) this.viewportSize).setIntValue(viewportStart);
    }
}
