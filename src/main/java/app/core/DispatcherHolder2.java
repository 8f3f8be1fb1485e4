/*
 * Wraps one DispatcherRef and rejects null at construction through getClass().
 */
package app.core;

public final class DispatcherHolder2 {
    public final DispatcherRef dispatcher;

    public DispatcherHolder2(DispatcherRef dispatcher) {
        dispatcher.getClass();
        this.dispatcher = dispatcher;
    }
}
