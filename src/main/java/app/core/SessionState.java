/*
 * Defines four session states; ordinals follow declaration order, ACTIVE first.
 */
package app.core;

public enum SessionState {
    ACTIVE,
    MANUAL_EXIT,
    NATURAL_COMPLETION,
    COMPLETION_FINALIZATION_FAILED
}
