/*
 * Holds the player and session values of a suspended StepOwner.resume call between suspensions.
 * When resumed it records the result, sets the sign bit of stateMachine, and calls resume again
 * with itself.
 */
package app.core;

public final class PlayerResumeContinuation extends ContinuationBase {
    public PlayerState player;
    public SessionState session;
    public Object result;
    public int stateMachine;
    public final StepOwner outer;

    public PlayerResumeContinuation(StepOwner step, ContinuationBase continuationBase) {
        super(continuationBase);
        this.outer = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateMachine |= Integer.MIN_VALUE;
        return StepOwner.resume(this.outer, null, this);
    }
}
