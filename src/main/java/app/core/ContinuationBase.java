/*
 * Base for coroutine continuations that holds a fixed CoroutineContext and caches the intercepted
 * form of itself. intercepted() looks up the ContinuationInterceptor once and stores what it
 * returns. releaseIntercepted() gives that wrapper back to the same interceptor and replaces the
 * cache with a sentinel.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public abstract class ContinuationBase extends BaseContinuation {
  private final CoroutineContext _context;
  private transient Continuation<Object> intercepted;

  public ContinuationBase(Continuation continuation) {
    this(continuation, continuation != null ? continuation.getContext() : null);
  }

  @Override
  public CoroutineContext getContext() {
    CoroutineContext context = _context;
    // getClass() throws NullPointerException for a null context. That happens when the
    // one-argument constructor receives a null continuation.
    context.getClass();
    return context;
  }

  public final Continuation<Object> intercepted() {
    Continuation<Object> intercepted = this.intercepted;
    if (intercepted == null) {
      ContinuationInterceptor suspendCallback = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
      if (suspendCallback != null) {
        intercepted = suspendCallback.interceptContinuation(this);
      } else {
        intercepted = this;
      }
      this.intercepted = intercepted;
    }
    return intercepted;
  }

  @Override
  public void releaseIntercepted() {
    Continuation<Object> continuation = this.intercepted;
    // Nothing is released when no interceptor was found, because the cache then holds this. It is
    // also skipped when intercepted() was never called and the cache is still null.
    if (continuation != null && continuation != this) {
      CoroutineContext.Element interceptor = getContext().get(ContinuationInterceptor.Key);
      interceptor.getClass();
      ((ContinuationInterceptor) interceptor).releaseInterceptedContinuation(continuation);
    }
    this.intercepted = SentinelValues.UNSET;
  }

  public ContinuationBase(Continuation continuation, CoroutineContext coroutineContext) {
    super(continuation);
    this._context = coroutineContext;
  }
}
