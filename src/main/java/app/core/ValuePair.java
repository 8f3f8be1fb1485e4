/*
 * Holds two values, either of which may be null, with equality and hashing based on both.
 */
package app.core;

public final class ValuePair {
    public final java.lang.Object first;
    public final java.lang.Object second;

    public ValuePair(java.lang.Object obj, java.lang.Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public final boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ValuePair)) {
            return false;
        }
        ValuePair valuePair = (ValuePair) obj;
        // Objects.equals compares the fields without null errors, and both positions must match,
        // so (a, b) and (b, a) are unequal.
        return java.util.Objects.equals(valuePair.first, this.first) && java.util.Objects.equals(valuePair.second, this.second);
    }

    public final int hashCode() {
        java.lang.Object obj = this.first;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        java.lang.Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // A null field counts as 0; swapped pairs hash alike, and a pair of two equal values
        // hashes to 0.
        return hashCode ^ i;
    }

    public final java.lang.String toString() {
        // For example, first 1 and second null print as "Pair{1 null}".
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
