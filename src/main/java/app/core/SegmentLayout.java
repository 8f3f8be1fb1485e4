/*
 * Holds the measured segments of one line and places them by column. The constructor records the
 * largest segment size, and totalSize is that size plus padding, floored at 0. layoutSegments
 * walks the segments in order, places each at the main-axis offset and at the offset of its
 * starting column, and moves the column on by the span in the matching weight entry.
 */
package app.core;

import java.util.List;

public final class SegmentLayout {
    public final int orientation;

    public final Segment2[] segments;

    public final ColumnWidths columnWidths;

    public final List weights;
    public final int totalSize;
    public final int maxSize;
    public final int padding;

    public SegmentLayout(int orientation, Segment2[] segments, ColumnWidths measuredColumnWidth, List weights, int contentPadding) {
        this.orientation = orientation;
        this.segments = segments;
        this.columnWidths = measuredColumnWidth;
        this.weights = weights;
        this.padding = contentPadding;
        int max = 0;
        for (Segment2 segment2 : segments) {
            max = Math.max(max, segment2.size);
        }
        this.maxSize = max;
        // A negative sum is floored, e.g. sizes 20 and 35 with padding -40 give 35 - 40 = -5,
        // stored as 0.
        int total = this.padding + max;
        this.totalSize = total >= 0 ? total : 0;
    }

    public final Segment2[] layoutSegments(int mainAxisOffset, int layoutWidth, int layoutHeight) {
        Segment2[] segments = this.segments;
        int index = 0;
        int column = 0;
        for (Segment2 segment2 : segments) {
            List list = this.weights;
            // weights is read at the same index as segments, so it needs at least as many entries.
            // The spans add up, so spans 1, 2, 1 start the segments at columns 0, 1 and 3, and
            // each start column must index into offsets.
            int span = (int) ((SegmentWeight) list.get(index)).span;
            segment2.place(mainAxisOffset, ((int[]) this.columnWidths.offsets)[column], layoutWidth, layoutHeight, this.orientation, column);
            column += span;
            index++;
        }
        // The same array is returned, with each segment placed in place.
        return segments;
    }
}
