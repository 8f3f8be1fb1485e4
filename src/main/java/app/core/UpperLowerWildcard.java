/*
 * Implements java.lang.reflect.WildcardType for a wildcard with at most one upper and one lower
 * bound, where null means no bound. Equality and hashing use the bounds arrays, so an instance
 * equals any WildcardType implementation with the same bounds. The type name follows Java source
 * syntax.
 */
package app.core;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class UpperLowerWildcard implements Type, WildcardType {
    /**
     * With both bounds null it prints as ?, and its upper bounds are reported as [Object].
     */
    public static final UpperLowerWildcard UNBOUNDED = new UpperLowerWildcard(null, null);
    public final Type lowerBound;
    public final Type upperBound;

    public UpperLowerWildcard(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof WildcardType) && Arrays.equals(getUpperBounds(), ((WildcardType) obj).getUpperBounds()) && Arrays.equals(getLowerBounds(), ((WildcardType) obj).getLowerBounds())) {
            return true;
        }
        return false;
    }

    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type != null) {
            return new Type[]{type};
        }
        return new Type[0];
    }

    public final String getTypeName() {
        String name;
        // A lower bound wins over any upper bound when naming.
        if (this.lowerBound != null) {
            return "? super " + CollectionSizes.typeNameOf(this.lowerBound);
        }
        // An upper bound of Object prints as plain ?, so new UpperLowerWildcard(Object.class,
        // null) and UNBOUNDED give the same name and compare equal.
        if (this.upperBound == null || ValueChecks.areEqual(this.upperBound, Object.class)) {
            name = "?";
        } else {
            name = "? extends " + CollectionSizes.typeNameOf(this.upperBound);
        }
        return name;
    }

    public final Type[] getUpperBounds() {
        Type type = this.upperBound;
        return new Type[]{type == null ? Object.class : type};
    }

    public final int hashCode() {
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    public final String toString() {
        return getTypeName();
    }
}
