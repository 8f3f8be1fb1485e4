/*
 * Immutable value holding an item with a start and end position and a text tag, checked at
 * construction so that start never exceeds end. Equality and hashing cover all four fields, and
 * the three-argument constructor supplies an empty tag.
 */
package app.core;

public final class TaggedRange {

    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public TaggedRange(int start, int end, Object item) {
        this(start, end, item, "");
    }

    public TaggedRange(int start, int end, Object item, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;

        boolean z = false;
        // Equal start and end pass, so an empty range such as (3, 3) is allowed; (5, 2) is
        // reported through ArgumentChecks.fail after the fields are already set.
        if (start <= end) {
            z = true;
        }
        if (!z) {
            ArgumentChecks.fail("Reversed range is not supported");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaggedRange)) return false;
        TaggedRange range = (TaggedRange) o;
        // Item and tag are compared through Checks.areEqual, start and end directly as ints.
        if (!Checks.areEqual(item, range.item)) return false;
        if (start != range.start) return false;
        if (end != range.end) return false;
        return Checks.areEqual(tag, range.tag);
    }

    @Override
    public int hashCode() {
        // A null item contributes 0; tag is dereferenced directly, so a null tag given to the
        // four-argument constructor fails here with NullPointerException.
        int result = item != null ? item.hashCode() : 0;
        result = 31 * result + start;
        result = 31 * result + end;
        result = 31 * result + tag.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Range(item=" + item +
                ", start=" + start +
                ", end=" + end +
                ", tag=" + tag + ')';
    }
}
