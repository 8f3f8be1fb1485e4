/*
 * Four-part key whose equals and hashCode use all four fields: firstKey and thirdKey are compared
 * with Checks.areEqual, secondKey and fourthKey by reference, and a null field adds 0 to the hash.
 */
package app.core;

public final class CacheKey {
    public final KeyVariant fourthKey;
    public final KeyScope thirdKey;
    public final KeyMode secondKey;
    public final KeySource firstKey;

    public CacheKey(KeySource firstKey, KeyMode secondKey, KeyScope thirdKey, KeyVariant fourthKey) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
        this.fourthKey = fourthKey;
    }


    @Override
    public final int hashCode() {
        // Nests the fields in multiply-and-add steps with firstKey innermost, so the same values
        // in different fields give different hashes; int overflow simply wraps.
        return ((fourthKey != null ? fourthKey.hashCode() : 0) + (((thirdKey != null ? thirdKey.hashCode() : 0) + (((secondKey != null ? secondKey.hashCode() : 0) + ((firstKey != null ? firstKey.hashCode() : 0) * 31)) * 28629151)) * 31)) * 887503681;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey that = (CacheKey) other;
        if (!Checks.areEqual(this.firstKey, that.firstKey) || this.secondKey != that.secondKey || !Checks.areEqual(this.thirdKey, that.thirdKey) || this.fourthKey != that.fourthKey) {
            return false;
        }
        return true;
    }
}
