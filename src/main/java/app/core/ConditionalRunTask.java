/*
 * Coroutine body that runs an action at most once per invocation, and only when a shared boolean
 * state is true and the task was not built as suppressed. Each invoke builds a fresh copy bound to
 * the given continuation and runs it at once with Unit.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConditionalRunTask extends SuspendLambda2 implements Function2 {
    public final boolean suppressed;
    public final Action action;
    public final MutableState flag;

    public ConditionalRunTask(boolean suppressed, Action action, MutableState flag, Continuation continuation) {
        super(2, continuation);
        this.suppressed = suppressed;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConditionalRunTask task = (ConditionalRunTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Action action = this.action;
        MutableState flag = this.flag;
        return new ConditionalRunTask(this.suppressed, action, flag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // The flag is read when the body runs, not when the task is built, so a change made after
        // creation still counts; a null value would fail the Boolean unboxing.
        if ((Boolean) flag.getValue()
                && !this.suppressed) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
