/*
 * Type wrapper pairing two NullabilityInfo values, with r as the delegate and s carried alongside.
 * Every change returns a new k: withAttributes and replaceDelegate rebuild only r, while
 * withNullability, also reached through withMarkedNullable, marks both. refineType and
 * refineDelegate both go through refine, which rebuilds a k from the same two values after
 * Objects.requireNonNull rejects a null one.
 */
package app.core;

import java.util.Objects;

public final class k extends DelegatingType {
    public final NullabilityInfo r;
    public final NullabilityInfo s;

    public k(NullabilityInfo r, NullabilityInfo s) {
        super();
        this.r = r;
        this.s = s;
    }

    @Override
    public final WrappedType refineType(TypeRefinement refinement) {
        return refine(refinement);
    }

    @Override
    public final NullabilityInfo withMarkedNullable(boolean z) {
        return withNullability(z);
    }

    @Override
    public final NullabilityInfo withAttributes(TypeAttributeSet attributes) {
        return new k(this.r.withAttributes(attributes), this.s);
    }

    @Override
    public final NullabilityInfo getDelegate() {
        return this.r;
    }

    @Override
    public final NullabilityInfo refineDelegate(TypeRefinement refinement) {
        return refine(refinement);
    }

    @Override
    public final DelegatingType replaceDelegate(NullabilityInfo nullabilityInfo) {
        return new k(nullabilityInfo, this.s);
    }

    @Override
    public final k withNullability(boolean z) {
        return new k(this.r.withMarkedNullable(z), this.s.withMarkedNullable(z));
    }

    @Override
    public final k refine(TypeRefinement refinement) {
        return new k((NullabilityInfo) Objects.requireNonNull(this.r), (NullabilityInfo) Objects.requireNonNull(this.s));
    }
}
