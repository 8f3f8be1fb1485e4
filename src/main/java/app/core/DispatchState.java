/*
 * Names three dispatch states: unknown, dispatching and not dispatching.
 */
package app.core;

public enum DispatchState {
    Unknown,
    Dispatching,
    NotDispatching;

    DispatchState() {
    }
}
