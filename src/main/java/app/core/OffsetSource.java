/*
 * Delays a wrapped source by a fixed offset. The total duration grows by the offset, and lookups
 * at time j are answered by the delegate at j minus the offset, or by the starting values before
 * the offset is reached.
 */
package app.core;

public final class OffsetSource implements OffsetSourceBase {
    public final OffsetSourceBase delegate;
    public final long offset;

    public OffsetSource(OffsetSourceBase offsetSourceBase, long j) {
        this.delegate = offsetSourceBase;
        this.offset = j;
    }

    @Override
    public final boolean isInfinite() {
        return this.delegate.isInfinite();
    }

    @Override
    public final long totalDuration(VectorValue initial, VectorValue target, VectorValue velocity) {
        return this.delegate.totalDuration(initial, target, velocity) + this.offset;
    }

    /**
     * Before the offset the initial value stands: with offset 100, j 50 returns initial and j 250
     * asks the delegate at 150.
     */
    @Override
    public final VectorValue resolveAt(long j, VectorValue initial, VectorValue target, VectorValue velocity) {
        long j2 = this.offset;
        if (j < j2) {
            return initial;
        }
        return this.delegate.resolveAt(j - j2, initial, target, velocity);
    }

    @Override
    public final VectorValue resolveBefore(long j, VectorValue initial, VectorValue target, VectorValue velocity) {
        // Before the offset this returns the given velocity unchanged.
        long j2 = this.offset;
        if (j < j2) {
            return velocity;
        }
        return this.delegate.resolveBefore(j - j2, initial, target, velocity);
    }

    @Override
    public final VectorValue resolve(VectorValue initial, VectorValue target, VectorValue velocity) {
        // At total duration d plus offset, resolveBefore subtracts the offset again, so the
        // delegate is asked at its own end d.
        return resolveBefore(totalDuration(initial, target, velocity), initial, target, velocity);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OffsetSource)) {
            return false;
        }
        OffsetSource offsetSource = (OffsetSource) obj;
        return offsetSource.offset == this.offset && BooleanKt.areEqual(offsetSource.delegate, this.delegate);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.delegate.hashCode() * 31;
        long j = this.offset;
        return hashCode + ((int) (j ^ (j >>> 32)));
    }
}
