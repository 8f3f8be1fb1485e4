/*
 * Holds the saved locals and state of a suspended PlaybackEvents.handle call between suspensions.
 * When resumed it stores the incoming result, sets the sign bit of stateMachine, and calls handle
 * again with itself as the continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class AvResumeContinuation extends ContinuationBase {
    public PlaybackEvents events;
    public ContextJob lastValue;
    public PendingRecord collector;
    public ValueCollector valueCollector;
    public Object result;
    public int stateMachine;
    public final PlaybackEvents outer;

    public AvResumeContinuation(PlaybackEvents events, Continuation continuation) {
        super(continuation);
        this.outer = events;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateMachine |= Integer.MIN_VALUE;
        // Reports whatever handle returned, suspended or a completed value.
        return PlaybackEvents.handle(this.outer, null, this);
    }
}
