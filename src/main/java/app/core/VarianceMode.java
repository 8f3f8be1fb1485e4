/*
 * Three variance modes. Each has the keyword label that toString returns, empty for invariant, and
 * a flag that is false only for in-variance.
 */
package app.core;

public enum VarianceMode {
    INVARIANT("", true),
    IN_VARIANCE("in", false),
    OUT_VARIANCE("out", true);

    public final String label;
    public final boolean hasReifiedType;

    VarianceMode(String label, boolean hasReifiedType) {
        this.label = label;
        this.hasReifiedType = hasReifiedType;
    }

    @Override
    public final String toString() {
        return label;
    }
}
