package app.core;

/**
 * Continuation for a suspending PlaybackOwner operation. When resumed, it saves the result, sets
 * the sign bit of state and re-enters PlaybackOwner.resumeSuspended with itself.
 */
public final class StateMachineContinuation extends ContinuationBase
{
   public ResultHolder resultHolder;
   public Object result;
   public int state;
   public PlaybackOwner owner;
   public final PlaybackOwner outer;

   public StateMachineContinuation(PlaybackOwner outer, ContinuationBase continuation)
   {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result)
   {
      this.result = result;
      state |= Integer.MIN_VALUE;
      return PlaybackOwner.resumeSuspended(this.outer, this);
   }
}
