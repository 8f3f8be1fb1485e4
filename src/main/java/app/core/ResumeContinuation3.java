/*
 * Continuation for a suspended ResumeGate.awaitResume call. When resumed, it stores the incoming
 * value, flags the top bit of resumeLabel, and calls awaitResume again with itself, returning
 * whatever that call returns.
 */
package app.core;

public final class ResumeContinuation3 extends ContinuationBase {
    public Object resumeValue;
    public int resumeLabel;
    public CancellableContinuation result;
    public final ResumeGate gate;

    public ResumeContinuation3(ResumeGate resumeGate, ContinuationBase continuation) {
        super(continuation);
        this.gate = resumeGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = obj;
        this.resumeValue = obj2;
        // Sets the sign bit of the label before re-entering the suspending call
        this.resumeLabel = this.resumeLabel | -2147483648;
        // By this point the label is flagged: 1 has become -2147483647, and flagging it a second
        // time changes nothing.
        return this.gate.awaitResume(this);
    }
}
