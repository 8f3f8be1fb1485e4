/*
 * Immutable pair of a nullability kind and a flag marking it as for warnings only, with
 * value-based equality and hashing. copy builds a new instance, taking each field either from the
 * source or from the argument according to a bit mask.
 */
package app.core;

public final class NullabilityQualifierInfo {
    public final NullabilityKind qualifier;
    public final boolean isForWarningOnly;

    public NullabilityQualifierInfo(NullabilityKind qualifier) {
        this.qualifier = qualifier;
        this.isForWarningOnly = false;
    }

    /**
     * Copy method with default parameter support
     */
    public static NullabilityQualifierInfo copy(NullabilityQualifierInfo nullabilityQualifierInfo, NullabilityKind qualifier, boolean isForWarningOnly, int mask) {
        // Bit 1 keeps the source qualifier and bit 2 keeps its flag: mask 3 gives an exact copy,
        // mask 0 uses both arguments, and mask 2 takes the new qualifier but keeps the old flag.
        if ((mask & 1) != 0) {
            qualifier = nullabilityQualifierInfo.qualifier;
        }
        if ((mask & 2) != 0) {
            isForWarningOnly = nullabilityQualifierInfo.isForWarningOnly;
        }

            // A qualifier that is still null after masking fails here with NullPointerException.
            qualifier.getClass();
            return new NullabilityQualifierInfo(qualifier, isForWarningOnly);

    }

    /**
     * equals() method with data class-like behavior
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullabilityQualifierInfo)) {
            return false;
        }
        NullabilityQualifierInfo other = (NullabilityQualifierInfo) obj;
        // Qualifiers are compared by reference, not through equals.
        if (qualifier != other.qualifier) {
            return false;
        }
        return isForWarningOnly == other.isForWarningOnly;
    }

    /**
     * hashCode() method with data class-like behavior
     */
    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so equal
        // instances always hash alike.
        return (qualifier.hashCode() * 31) + (isForWarningOnly ? 1231 : 1237);
    }

    /**
     * toString() method with data class-like behavior
     */
    @Override
    public String toString() {
        return "NullabilityQualifierWithMigrationStatus(qualifier=" + qualifier + ", isForWarningOnly=" + isForWarningOnly + ")";
    }

    public NullabilityQualifierInfo(NullabilityKind qualifier, boolean z) {
        this.qualifier = qualifier;
        this.isForWarningOnly = z;
    }
}
