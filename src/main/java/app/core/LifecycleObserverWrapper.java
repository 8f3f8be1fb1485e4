/*
 * Ties a LiveData observer to a lifecycle owner. The observer counts as attached while the owner
 * is at least STARTED, and its active flag is recomputed on each lifecycle event. Once the owner
 * is DESTROYED, the observer is removed from the live data instead.
 */
package app.core;

public final class LifecycleObserverWrapper extends ActiveStateObserver implements LifecycleEventObserver
{
   public final LiveDataBase liveData2;
   public final LifecycleOwner owner2;

   public LifecycleObserverWrapper(LiveDataBase liveData, LifecycleOwner owner, ValueObserver observer)
   {
      super(liveData, observer);
      liveData2 = liveData;
      owner2 = owner;
   }

   @Override
   public final void onActive()
   {
      owner2.getLifecycle().removeObserver(this);
   }

   @Override
   public final boolean shouldReceive(LifecycleOwner lifecycleOwner)
   {
      return owner2 == lifecycleOwner;
   }

   @Override
   public final boolean isAttached()
   {
      // Relies on enum order, so STARTED and any later state such as RESUMED count as attached.
      return owner2.getLifecycle().getCurrentState().compareTo(LifecycleState2.STARTED) >= 0;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, LifecycleEvent event)
   {
      LifecycleOwner owner = owner2;
      LifecycleState2 currentState = owner.getLifecycle().getCurrentState();
      if (currentState == LifecycleState2.DESTROYED)
      {
         // Returns after removal without calling setActive.
         liveData2.removeObserver(observer);
         return;
      }
      LifecycleState2 prevState = null;
      // Repeats until the state read after setActive matches the one before it, so a lifecycle
      // change made during setActive is also applied.
      while (prevState != currentState)
      {
         setActive(isAttached());
         prevState = currentState;
         currentState = owner.getLifecycle().getCurrentState();
      }
   }
}
