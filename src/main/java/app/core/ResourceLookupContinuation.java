/*
 * Resumption state for the searcher's search call. invokeSuspend stores the resumed value, sets
 * the sign bit of flags, and calls search again with three null arguments and this continuation.
 */
package app.core;

import java.util.Iterator;

public final class ResourceLookupContinuation extends ContinuationBase {
  public final AlignmentConstants searcher;
  public Object result;
  public int flags;
  public ResourceClosingScope scope;
  public Iterator iterator;
  public ClassLoader classLoader;

  public ResourceLookupContinuation(AlignmentConstants alignmentConstants, ContinuationBase continuation) {
    super(continuation);
    this.searcher = alignmentConstants;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.flags |= Integer.MIN_VALUE;
    return this.searcher.search(null, null, null, this);
  }
}
