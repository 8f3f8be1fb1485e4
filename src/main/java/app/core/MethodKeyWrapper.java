/*
 * Matches a context when SharedUtils.methodKeyOf, applied to the target's descriptor, yields the
 * stored MethodKey, and answers MATCHED or UNMATCHED; two wrappers are equal when their keys are
 * equal.
 */
package app.core;

public final class MethodKeyWrapper extends Checks {
    public final MethodKey methodKey;

    public MethodKeyWrapper(MethodKey key) {
        super();
        this.methodKey = key;
    }

    @Override
    public final Object match(MatchContext context, int i) {
        MatchOutcome unmatched = MatchOutcome.UNMATCHED;
        if (SharedUtils.methodKeyOf(context.target.descriptor()).equals(this.methodKey)) {
            return MatchOutcome.MATCHED;
        }
        return unmatched;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKeyWrapper)) {
            return false;
        }
        if (!Checks.areEqual(this.methodKey, ((MethodKeyWrapper) obj).methodKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the key's name, so keys that share a name land in the same bucket and equals
        // decides between them.
        return this.methodKey.name.hashCode();
    }

    @Override
    public final String toString() {
        // Starts from "(method:" and lets StringJoin.appendWrapped add the name and ')'.
        return StringJoin.appendWrapped(new StringBuilder("(method:"), this.methodKey.name, ')');
    }
}
