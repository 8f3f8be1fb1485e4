/*
 * Lists the stages of a lazy value: not computed, computing, and recursion detected.
 */
package app.core;

public enum LazyState {
    NOT_COMPUTED,
    COMPUTING,
    RECURSION_WAS_DETECTED;

    LazyState() {
    }
}
