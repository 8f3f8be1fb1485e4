/*
 * Continuation that holds the saved step state of ScheduleDao.execute. On resume it stores the
 * result, sets the sign bit of stepLabel, and calls execute again with itself as the continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine3 extends ContinuationBase {
    public ScheduleDao stepOwner;
    public DispatcherConfig stepState;
    public StepRecord stepRegistry;
    public Object resultValue;
    public int stepLabel;
    public final ScheduleDao owner;

    public SuspendStateMachine3(ScheduleDao scheduleDao, Continuation continuation) {
        super(continuation);
        this.owner = scheduleDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.stepLabel |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
