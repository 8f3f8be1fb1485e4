/*
 * Immutable value of two vo4 endpoints and a handlesCrossed flag, with equality, hashing and
 * printing over all three.
 */
package app.core;

import app.core.q72;
import app.core.vo4;

public final class Selection {
    public final vo4 start, end;
    public final boolean handlesCrossed;

    public Selection(vo4 start, vo4 end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    /**
     * Bit 0 of i keeps selection.start and bit 1 keeps selection.end; otherwise the passed value
     * is used. handlesCrossed always comes from the argument. For i = 1, start comes from
     * selection and end from the argument.
     */
    public static Selection copy(Selection selection, vo4 start, vo4 end, boolean handlesCrossed, int i) {
        vo4 newStart = (i & 1) != 0 ? selection.start : start;
        vo4 newEnd = (i & 2) != 0 ? selection.end : end;
        return new Selection(newStart, newEnd, handlesCrossed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) other;
        if (!q72.r(this.start, selection.start)) {
            return false;
        }
        if (!q72.r(this.end, selection.end)) {
            return false;
        }
        return this.handlesCrossed == selection.handlesCrossed;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        return ((this.end.hashCode() + (this.start.hashCode() * 31)) * 31) + (this.handlesCrossed ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Selection(start=" + this.start + ", end=" + this.end + ", handlesCrossed=" + this.handlesCrossed + ")";
    }
}
