/*
 * Three lifecycle states; their declaration order fixes ordinals and comparisons.
 */
package app.core;

public enum LifecycleState {
    INITIALIZED,
    STARTED,
    STOPPED,;

    private LifecycleState() {
    }
}
