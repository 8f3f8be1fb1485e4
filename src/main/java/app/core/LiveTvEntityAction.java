package app.core;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback that binds a LiveTvEntity to a one-argument action. Invoking it passes
 * the entity to the action and returns Unit. All three switch branches do the same thing, so kind
 * does not change the behaviour.
 */
public final class LiveTvEntityAction implements Function0
{
   public final int kind;
   public final Function1 action;
   public final LiveTvEntity entity;

   public LiveTvEntityAction(Function1 action, LiveTvEntity entity, int kind)
   {
      this.kind = kind;
      this.action = action;
      this.entity = entity;
   }

   @Override
   public final Object invoke()
   {
      switch (kind)
      {
         case 0:
            action.invoke(entity);
            return Unit.INSTANCE;
         case 1:
            action.invoke(entity);
            return Unit.INSTANCE;
         default:
            action.invoke(entity);
            return Unit.INSTANCE;
      }
   }
}
