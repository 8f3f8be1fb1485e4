/*
 * Result of measuring a pager. Size, alignment lines and placement come from a wrapped
 * MeasureOutput, and the result also carries the visible items, the scroll position, spacing and
 * viewport data. copyWithOffset tries to absorb a small scroll delta by shifting item offsets in
 * place and returns a new result, or null whenever the delta cannot be absorbed that way.
 * packedSize combines width and height into one long.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PagerMeasureResult implements MeasureOutput {
    public final boolean canScrollForward;
    public final DensityScope alignment;
    public final LayoutAxis density;
    public final int pageCount;
    public final int firstVisible;
    public final MeasureOutput measureResult;
    public final boolean reverseLayout;
    public final TaskScope orientation;
    public final float offset;
    public final int index;
    public final int before;
    public final int after;
    public final int lastVisible;
    public final float spacing;
    public final AbstractLambda placementCallback;
    public final int viewport;
    public final SegmentLayout width;
    public final Object items;
   

    public PagerMeasureResult(final SegmentLayout width, final int index, final boolean canScrollForward, final float offset, final MeasureOutput measureResult, final float spacing, final boolean reverseLayout, final TaskScope orientation, final DensityScope alignment, final int pageCount, final Function1 function1, final List items, final int before, final int after, final int viewport, final LayoutAxis density, final int firstVisible, final int lastVisible) {
        this.width = width;
        this.index = index;
        this.canScrollForward = canScrollForward;
        this.offset = offset;
        this.measureResult = measureResult;
        this.spacing = spacing;
        this.reverseLayout = reverseLayout;
        this.orientation = orientation;
        this.alignment = alignment;
        this.pageCount = pageCount;
        // The callback is kept as an AbstractLambda; the cast fails if the given Function1 is not
        // one.
        this.placementCallback = (AbstractLambda)function1;
        this.items = items;
        this.before = before;
        this.after = after;
        this.viewport = viewport;
        this.density = density;
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
    }

    @Override
    public Map getAlignmentLines() {
        return this.measureResult.getAlignmentLines();
    }

    @Override
    public int getHeight() {
        return this.measureResult.getHeight();
    }

    @Override
    public void placeChildren() {
        this.measureResult.placeChildren();
    }

    @Override
    public Function1 getPlacementBlock() {
        return this.measureResult.getPlacementBlock();
    }

    public final PagerMeasureResult copyWithOffset(final int delta, final boolean updateAnimations) {
        // Only layouts that are not reversed, have at least one item and have layout info are
        // eligible.
        if (!this.reverseLayout && !((Collection)this.items).isEmpty() && this.width != null) {
            final int itemCount = this.width.itemCount;
            // The new index is index minus delta, so index 5 with delta 2 gives 3, and the result
            // must stay within 0..itemCount-1.
            final int index = this.index - delta;
            if (index >= 0 && index < itemCount) {
                final Segment2 first = (Segment2)ListUtils.first((List)this.items);
                final Segment2 last = (Segment2)ListUtils.last((List)this.items);
                // If either edge item was skipped, no shifted result is produced.
                if (first.skipped || last.skipped) {
                    return null;
                }
                final LayoutAxis axis = this.density;
                final int before = this.before;
                final int after = this.after;
                // A negative delta must stay below the overhang of the edge items past the
                // paddings; a positive one below the room left before them. For example, a first
                // item of size 100 at offset -30 with before 0 gives 70, and a last item of size
                // 100 at offset 500 with after 560 gives 40. The minimum is 40, so delta -30
                // passes and delta -40 returns null.
                if (delta < 0) {
                    if (Math.min(first.mainAxisSize + FlowSharing.offsetOf(first, axis) - before, FlowSharing.offsetOf(last, axis) + last.mainAxisSize - after) <= -delta) {
                        return null;
                    }
                }
                else if (Math.min(before - FlowSharing.offsetOf(first, axis), after - FlowSharing.offsetOf(last, axis)) <= delta) {
                    return null;
                }
                for (int size = ((Collection)this.items).size(), i = 0; i < size; ++i) {
                    final Segment2 current = (Segment2)((List)this.items).get(i);
                    if (!current.skipped) {
                        // Only the low half is shifted, wrapping within 32 bits: a low value of
                        // 100 with delta -20 becomes 80.
                        final long packed = current.offset;
                        // keep the high 32 bits, shift the low 32 bits by delta
                        current.offset = ((((long)(packed >> 32)) & 0xFFFFFFFFL) << 32 | (0xFFFFFFFFL & (long)((int)(packed & 0xFFFFFFFFL) + delta)));
                        // The animator is updated once per placeable, each time with the item's
                        // key.
                        if (updateAnimations) {
                            for (int size2 = current.placeables.size(), j = 0; j < size2; ++j) {
                                current.animator.updateItem(j, current.key);
                            }
                        }
                    }
                }
                final Object items = this.items;
                final boolean canScrollForward = this.canScrollForward;
                // canScrollForward is forced true for a positive delta, the delta becomes the new
                // offset, and the same item list, now shifted, is reused.
                return new PagerMeasureResult(this.width, index, canScrollForward || delta > 0, (float)delta, this.measureResult, this.spacing, this.reverseLayout, this.orientation, this.alignment, this.pageCount, (Function1)this.placementCallback, (List)items, this.before, this.after, this.viewport, axis, this.firstVisible, this.lastVisible);
            }
        }
        return null;
    }

    @Override
    public int getWidth() {
        return this.measureResult.getWidth();
    }

    public final long packedSize() {
        final MeasureOutput measureResult = this.measureResult;
        // Width goes in the high 32 bits and height in the low 32, so 1080 by 1920 packs as (1080
        // << 32) | 1920.
        return (0xFFFFFFFFL & (long)measureResult.getHeight()) | (long)measureResult.getWidth() << 32;
    }
}
