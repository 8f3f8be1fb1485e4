/*
 * Holds the anchor a layout pass starts from: an adapter position, a pixel coordinate measured
 * through the orientation helper, and whether layout runs from the end. reset marks it invalid
 * with position -1 and coordinate Integer.MIN_VALUE. assignCoordinate snaps the coordinate to the
 * padded start or end edge. assignFromView takes the coordinate from a reference child and, when
 * getTotalSpace() is smaller than startOffset, nudges it so the child stays inside the padded
 * area.
 */
package app.core;

import android.view.View;

public final class LayoutAnchor {
    /**
     * helper is null after construction, so it must be assigned before assignCoordinate or
     * assignFromView is called.
     */
    public OrientationHelper helper;
    public int position;
    public int coordinate;
    public boolean fromEnd;
    public boolean valid;

    public LayoutAnchor() {
        this.reset();
    }

    public final void assignCoordinate() {
        this.coordinate = this.fromEnd ? this.helper.getEndAfterPadding() : this.helper.getStartAfterPadding();
    }

    public final void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.fromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.fromEnd + ", mValid=" + this.valid + "}";
    }

    public final void assignFromView(int position, View referenceChild) {
        int startSpace;
        int offset = this.helper.startOffset;
        if (Integer.MIN_VALUE == offset) {
            startSpace = 0;
        } else {
            startSpace = this.helper.getTotalSpace() - this.helper.startOffset;
        }
        // The direct path covers startSpace of zero or more, including an unset startOffset of
        // Integer.MIN_VALUE, which gives 0.
        if (startSpace >= 0) {
            if (this.fromEnd) {
                OrientationHelper helper = this.helper;
                int decoratedEnd = helper.getDecoratedEnd(referenceChild);
                int currentOffset = this.helper.startOffset;
                // extra is the same value as startSpace, recomputed from startOffset.
                int extra = currentOffset == Integer.MIN_VALUE ? 0 : this.helper.getTotalSpace() - currentOffset;
                this.coordinate = decoratedEnd + extra;
            } else {
                this.coordinate = this.helper.getDecoratedStart(referenceChild);
            }
            this.position = position;
            return;
        }
        this.position = position;
        if (this.fromEnd) {
            OrientationHelper helper = this.helper;
            // This equals endAfterPadding minus (startSpace + decoratedEnd), so the next line sets
            // coordinate to decoratedEnd + startSpace, which is below the child's end because
            // startSpace is negative here.
            int distanceToBottom = helper.getEndAfterPadding() - startSpace - helper.getDecoratedEnd(referenceChild);
            this.coordinate = this.helper.getEndAfterPadding() - distanceToBottom;
            if (distanceToBottom > 0) {
                int childSize = this.helper.getDecoratedMeasurement(referenceChild);
                int estimatedChildStart = this.coordinate - childSize;
                int startReference = this.helper.getStartAfterPadding();
                // If the child would start before the padded start, or before its current start
                // when that is already above the padding, the coordinate is pushed forward by the
                // overshoot, capped at distanceToBottom.
                int startMargin = estimatedChildStart - (startReference + Math.min(this.helper.getDecoratedStart(referenceChild) - startReference, 0));
                if (startMargin < 0) {
                    int current = this.coordinate;
                    int shift = Math.min(distanceToBottom, -startMargin);
                    this.coordinate = current + shift;
                }
            }
        } else {
            int childStart = this.helper.getDecoratedStart(referenceChild);
            int distanceToTop = childStart - this.helper.getStartAfterPadding();
            this.coordinate = childStart;
            if (distanceToTop > 0) {
                int estimatedChildEnd = this.helper.getDecoratedMeasurement(referenceChild) + childStart;
                int endReference = this.helper.getEndAfterPadding();
                OrientationHelper helper = this.helper;
                int distanceToBottom = endReference - startSpace - helper.getDecoratedEnd(referenceChild);
                // A child that already overflows the end gets a larger limit. Example: padding 0
                // to 1000, childStart 900, size 200, decoratedEnd 1100, startSpace -100, so
                // distanceToBottom is 0, endLimit is 1000, endMargin is -100, and the coordinate
                // moves back by min(900, 100) to 800.
                int endLimit = this.helper.getEndAfterPadding() - Math.min(0, distanceToBottom);
                int endMargin = endLimit - estimatedChildEnd;
                if (endMargin < 0) {
                    int current = this.coordinate;
                    int shift = Math.min(distanceToTop, -endMargin);
                    this.coordinate = current - shift;
                }
            }
        }
    }
}
