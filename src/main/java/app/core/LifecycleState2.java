/*
 * Five lifecycle states, declared in order from DESTROYED to RESUMED.
 */
package app.core;

public enum LifecycleState2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
