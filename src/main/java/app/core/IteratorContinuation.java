package app.core;

import java.util.Iterator;

/**
 * Saved state for WebViewManager.drainPending. On resume it stores the result, sets the sign bit
 * of flags and calls drainPending again with itself, so that method continues from the saved
 * fields.
 */
public final class IteratorContinuation extends ContinuationBase
{
   public Iterator iterator;
   public PendingBatch owner;
   public int state;
   public int flags;
   public Object result;
   public final WebViewManager outer;

   public IteratorContinuation(WebViewManager jsObj, ContinuationBase completion)
   {
      super(completion);
      outer = jsObj;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      flags |= Integer.MIN_VALUE;
      return outer.drainPending(this);
   }
}
