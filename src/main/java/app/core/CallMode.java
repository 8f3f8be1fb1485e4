/*
 * Two constants, CALL_BY_NAME and POSITIONAL_CALL, with no further state.
 */
package app.core;

public enum CallMode {
    CALL_BY_NAME,
    POSITIONAL_CALL;

    CallMode() {
    }
}
