/*
 * Holds the resumable state of a suspending routine run by ProfileUtils.runStateMachine; its
 * fields keep a Navigator, callbacks and other values across suspensions, and invokeSuspend
 * re-enters the routine with this object.
 */
package app.core;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NavigatorStateMachine extends ContinuationBase {
    public Function1 onEnter;
    public Function1 onExit;
    public AppPreferences stateFlow;
    public int labelFlags;
    public Navigator navigator;
    public Object result;
    public Action transition;
    public PendingCompletion screenState;

    public NavigatorStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before re-entry, and every other argument is null, so the resumed
        // call has only this object's fields to work from.
        this.labelFlags |= Integer.MIN_VALUE;
        return ProfileUtils.runStateMachine(null, null, null, null, null, null, null, null, this);
    }
}
