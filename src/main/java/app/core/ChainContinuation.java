/*
 * Suspension frame for ChainRunner.run. It keeps the task handle and the latest result between
 * resumptions and re-enters run with itself.
 */
package app.core;

public final class ChainContinuation extends SuspendFrame {
    public TaskHandle task;
    public Object result;
    public int label;
    public final ChainRunner owner;

    public ChainContinuation(ChainRunner runner, SuspendFrame completion) {
        super(completion);
        this.owner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells run that this is a resumption.
        this.label |= 0x80000000;
        return this.owner.run(null, this);
    }
}
