/*
 * Continuation that, when resumed, stores the result, sets label's sign bit and hands itself back
 * to its StepOwner's resume.
 */
package app.core;

public final class ResumableStep extends ContinuationBase {
  public Object result;
  public int label;

  public ResumableStep(StepOwner owner, ContinuationBase continuation) {
    super(continuation);
    this.owner = owner;
  }
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return owner.resume(this);
  }
  public final StepOwner owner;
}
