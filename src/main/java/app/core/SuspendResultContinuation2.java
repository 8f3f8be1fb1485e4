/*
 * A continuation frame for a suspending call in JsonSerialModule. When resumed, it stores the
 * result, sets the high bit of resultState and re-enters module.resume with itself as the
 * continuation.
 */
package app.core;

public final class SuspendResultContinuation2 extends ContinuationBase {
    public Config pending;
    public Object result;
    public int resultState;
    public final JsonSerialModule module;

    public SuspendResultContinuation2(JsonSerialModule jsonSerialModule, ContinuationBase continuationBase) {
        super(continuationBase);
        this.module = jsonSerialModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= 0x80000000;
        JsonSerialModule jsonSerialModule = this.module;
        return jsonSerialModule.resume(null, null, this);
    }
}
