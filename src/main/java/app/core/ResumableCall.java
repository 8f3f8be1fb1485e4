/*
 * Continuation holding public state fields for a resumable call; on resumption it stores the
 * result, flags the label and re-enters ResumableCallRunner.run with itself as the only non-null
 * argument.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ResumableCall extends ContinuationBase {
  public List items;
  public String query;
  public Function3 combiner;
  public String prefix;
  public Iterator iterator;
  public Object result;
  public int label;
  public CallTarget target;
  public String name;
  public String key;
  public List entries;
  public Function1 onStart;
  public Function1 onSuccess;
  public Function1 onError;
  public CallState state;
  public Function3 merger;
  public Function1 filter;

  public ResumableCall(Continuation continuation) {
    super(continuation);
  }
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the sign bit and keeps the low bits: label 2 becomes 0x80000002.
    label |= Integer.MIN_VALUE;
    return ResumableCallRunner.run(null, null, null, null, null, null, null, null, null, null, null, null, null, this);
  }
}
