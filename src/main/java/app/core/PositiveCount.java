package app.core;

/**
 * Wrapper for an int count that should be above zero. The constructor stores the value and then
 * reports through RequirementErrors when it is zero or negative. Equality compares counts, and the
 * hash is the negated count.
 */
public final class PositiveCount {
    public final int count;

    public PositiveCount(int count) {
        this.count = count;
        final boolean isValid = count > 0;
        if (!isValid) {
            RequirementErrors.report("Provided count should be larger than zero");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PositiveCount)) {
            return false;
        }
        return this.count == ((PositiveCount) obj).count;
    }

    @Override
    public final int hashCode() {
        return -this.count;
    }
}
