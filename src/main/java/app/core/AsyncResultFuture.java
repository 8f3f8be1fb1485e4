/*
 * Completes a future once, either with a plain value or with the outcome of another future. Both
 * paths install their value by compare-and-set from null, so only the first writer wins and later
 * set or setFuture calls return false. A source that is still pending gets a FutureSetter
 * placeholder, registered as its listener on the direct executor. If this future was already
 * cancelled, the cancellation is forwarded to the source instead.
 */
package app.core;

/**
 * A future whose result is set directly or taken over from another future.
 */
public final class AsyncResultFuture extends SettableFutureBase {

  public final boolean set(Object result) {
    // Null results are stored as FutureState.NULL, since a null value field means no result yet.
    Object newValue = result == null ? FutureState.NULL : result;
    if (FutureState.ATOMIC.casValue(this, null, newValue)) {
      FutureState.complete(this, false);
      return true;
    }
    return false;
  }

  public final boolean setFuture(ListenableResult future) {
    // Throws NullPointerException on a null future before any state changes.
    future.getClass();
    Object localValue = this.value;
    if (localValue == null) {
      // A source that has already finished is copied over at once, with no listener.
      if (future.isDone()) {
        Object value = FutureState.getFutureValue(future);
        if (FutureState.ATOMIC.casValue(this, null, value)) {
          FutureState.complete(this, false);
          return true;
        }
        return false;
      }
      FutureSetter valueWaiter = new FutureSetter(this, future);
      if (FutureState.ATOMIC.casValue(this, null, valueWaiter)) {
        try {
          future.addListener(valueWaiter, DirectExecutor.INSTANCE);
        } catch (Throwable t) {
          // If registration fails, the placeholder is swapped for a FailureValue holding the
          // error, or for FailureValue.FALLBACK if creating that fails too. The swap only happens
          // while the placeholder is still in place.
          FailureValue failure;
          try {
            failure = new FailureValue(t);
          } catch (Exception | Error oomOrOther) {
            failure = FailureValue.FALLBACK;
          }
          FutureState.ATOMIC.casValue(this, valueWaiter, failure);
        }
        // Returns true because the placeholder was installed, even when the listener registration
        // failed.
        return true;
      }
      // Lost the race to another writer; the value is re-read so a cancellation can still be
      // passed on.
      localValue = this.value;
    }
    // Already cancelled: pass the cancellation on to the given future.
    if (localValue instanceof LoadResult) {
      future.cancel(((LoadResult) localValue).failed);
    }
    return false;
  }
}
