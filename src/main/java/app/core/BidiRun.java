/*
 * Immutable value for a span with a start, an end and a right-to-left flag. Equality, hashing and
 * the string form all use these same three fields, so two runs with equal bounds and direction
 * compare equal.
 */
package app.core;

public final class BidiRun {
    public final int end;
    public final boolean rtl;
    public final int start;

    public BidiRun(int start, int end, boolean rtl) {
        this.start = start;
        this.end = end;
        this.rtl = rtl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) other;
        if (this.start != bidiRun.start) {
            return false;
        }
        if (this.end != bidiRun.end) {
            return false;
        }
        return this.rtl == bidiRun.rtl;
    }

    @Override
    public int hashCode() {
        // Mixes start and end by a factor of 31, then adds 1231 or 1237 for the flag. For example,
        // start 2, end 5, rtl true gives (2*31+5)*31+1231 = 3308.
        return (((this.start * 31) + this.end) * 31) + (this.rtl ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "BidiRun(start=" + this.start + ", end=" + this.end + ", isRtl=" + this.rtl + ")";
    }
}
