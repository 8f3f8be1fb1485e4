/*
 * Holds one TargetValue in a final field set at construction.
 */
package app.core;

public final class TargetHolder {

    public final TargetValue target;

    public TargetHolder(TargetValue target) {
        this.target = target;
    }
}
