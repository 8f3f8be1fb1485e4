/*
 * Base for a value animated over keyframes. setProgress clamps the raw progress to the keyframe
 * set's range, stores it and releases every listener when the set contains the new progress.
 * getCurrentValue turns progress into a per-keyframe fraction and runs it through the keyframe's
 * interpolators. It then asks the subclass for the value through getValue, or getSplitValue when
 * separate x and y interpolators exist. The last computed value is kept in currentValue and reused
 * in some cases.
 */
package app.core;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation
{
   public final ArrayList listeners = new ArrayList(1);
   public boolean hasStarted = false;
   public final FloatRange keyframes;
   public float progress = 0f;
   public Object currentValue = null;
   /**
    * -1 marks a bound that has not yet been read from the keyframe set. setProgress fills both
    * bounds lazily and then keeps them.
    */
   public float cachedStart = -1.0F;
   public float cachedEnd = -1.0F;

   public KeyframeAnimation(List keyframes)
   {
      // The set type depends on the count: an empty list gives BidiState(12), one keyframe gives
      // SingleKeyframeSet, and more give MultiKeyframeSet.
      this.keyframes = keyframes.isEmpty() ? new BidiState(12) : keyframes.size() == 1 ? new SingleKeyframeSet(keyframes) : new MultiKeyframeSet(keyframes);
   }

   public final void addListener(Releasable listener)
   {
      listeners.add(listener);
   }

   public final float getInterpolatedProgress()
   {
      FloatIterator keyframe = keyframes.iterator();
      if (keyframe != null && !keyframe.isStatic())
      {
         TimeInterpolator interpolator = keyframe.interpolator;
         if (interpolator != null)
         {
            return interpolator.getInterpolation(getLinearProgress());
         }
      }
      // Returns 0 when there is no keyframe, the keyframe is static, or it has no interpolator.
      return 0.0F;
   }

   public final float getLinearProgress()
   {
      if (!hasStarted)
      {
         FloatIterator keyframe = keyframes.iterator();
         if (!keyframe.isStatic())
         {
            // Rescales progress to the current keyframe's span: progress 0.5 in a keyframe from
            // 0.4 to 0.6 gives (0.5-0.4)/(0.6-0.4) = 0.5. After hasStarted is set, this method
            // returns 0.
            return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
         }
      }
      return 0.0F;
   }

   public Object getCurrentValue()
   {
      // The cached value is returned without recomputing when the set's exclusive range holds the
      // linear progress and the subclass is not dynamic.
      if (keyframes.containsExclusive(getLinearProgress()) && !isDynamic())
         return currentValue;
      FloatIterator keyframe = keyframes.iterator();
      TimeInterpolator interpolatorX = keyframe.xInterpolator;
      TimeInterpolator interpolatorY = keyframe.yInterpolator;

      // The split path needs both axis interpolators. With either one missing, the single
      // interpolated progress is used.
      if (interpolatorX != null && interpolatorY != null)
         currentValue = getSplitValue(keyframe, getLinearProgress(), interpolatorX.getInterpolation(getLinearProgress()), interpolatorY.getInterpolation(getLinearProgress()));
      else
         currentValue = getValue(keyframe, getInterpolatedProgress());
      return currentValue;
   }

   public abstract Object getValue(FloatIterator keyframe, float interpolatedProgress);

   public boolean isDynamic()
   {
      return false;
   }

   public Object getSplitValue(FloatIterator keyframe, float linearProgress, float interpolatedProgressX, float interpolatedProgressY)
   {
      // Subclasses whose keyframes carry x and y interpolators must override this, or
      // getCurrentValue throws.
      throw new UnsupportedOperationException("This animation does not support split dimensions!");
   }

   public void setProgress(float progress)
   {
      // With no keyframes, progress is never updated and listeners are never released.
      if (keyframes.isEmpty())
      {
         return;
      }
      if (cachedStart == -1.0F)
      {
         cachedStart = keyframes.getStart();
      }
      // Clamps to the cached range. With start 0.2 and end 0.8, 0.1 becomes 0.2 and 0.9 becomes
      // 0.8.
      if (progress < cachedStart)
      {
         if (cachedStart == -1.0F)
         {
            cachedStart = keyframes.getStart();
         }
         progress = cachedStart;
      } else
      {
         if (cachedEnd == -1.0F)
         {
            cachedEnd = keyframes.getEndInclusive();
         }
         if (progress > cachedEnd)
         {
            if (cachedEnd == -1.0F)
            {
               cachedEnd = keyframes.getEndInclusive();
            }
            progress = cachedEnd;
         }
      }
      // A progress equal to the stored one returns early, so listeners are not released again.
      if (progress == this.progress)
      {
         return;
      }
      this.progress = progress;
      if (keyframes.contains(progress))
      {
         // Listeners are released by index in the order they were added.
         for (int i = 0; i < listeners.size(); ++i)
         {
            ((Releasable) listeners.get(i)).release();
         }
      }
   }
}
