/*
 * Routes Android animator callbacks by a kind tag. Kind 0 forwards start, cancel and end to an
 * AnimationCallbacks target. Any other kind treats the target as an InsetsAnimation: on end it
 * sets the animation's fraction to 1 and dispatches the end for the view. Cancel and start for
 * those kinds fall back to the empty base handlers.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter
{
   /**
    * Decides how target is cast in every callback, so it must match the target's real type or the
    * cast throws ClassCastException.
    */
   public final int kind;
   public final Object target;
   public final View view;

   public AnimatorCallbackAdapter(Object target, View view, int kind)
   {
      this.kind = kind;
      this.target = target;
      this.view = view;
   }

   @Override
   public void onAnimationCancel(Animator animator)
   {
      switch (kind)
      {
         case 0:
            ((AnimationCallbacks) target).onCancel();
            break;
         default:
            super.onAnimationCancel(animator);
      }
   }

   @Override
   public final void onAnimationEnd(Animator animator)
   {
      switch (kind)
      {
         case 0:
            ((AnimationCallbacks) target).onEnd();
            break;
         default:
            ((InsetsAnimation) target).impl.setFraction(1.0F);
            InsetsAnimationDispatcher.dispatchEnd(view, (InsetsAnimation) target);
      }
   }

   @Override
   public void onAnimationStart(Animator animator)
   {
      switch (kind)
      {
         case 0:
            ((AnimationCallbacks) target).onStart();
            break;
         default:
            super.onAnimationStart(animator);
      }
   }
}
