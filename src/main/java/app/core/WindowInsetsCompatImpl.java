package app.core;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Insets builder backed by a platform WindowInsets. The no-argument constructor starts from an
 * empty platform instance obtained through reflection; the other takes the wrapper's platform
 * insets. replaceSystemInsets rewrites the system window insets on that instance. build wraps it
 * and applies the per-type overrides and the stored stable insets to the result. Reflective
 * lookups are cached in static fields and tried at most once.
 */
public final class WindowInsetsCompatImpl extends InsetsBuilderBase
{
   public WindowInsets platformInsets;
   public InsetValues insetsOverride;

   /**
    * Set to true after the first lookup attempt, whether or not it worked, so a missing field is
    * not searched for again.
    */
   public static boolean consumedFieldLoaded = false;

   public static Field consumedField = null;

   public static boolean constructorLoaded = false;

   public static Constructor insetsConstructor = null;

   private static WindowInsets createConsumedInsets()
   {
      if (!consumedFieldLoaded)
      {
         try
         {
            // First choice: the static CONSUMED field, which is read and then copied.
            consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
         } catch (ReflectiveOperationException ignored)
         {
         }
         consumedFieldLoaded = true;
      }
      Field consumedField = WindowInsetsCompatImpl.consumedField;
      if (consumedField != null)
      {
         try
         {
            Object result = consumedField.get(null);
            WindowInsets insets = (WindowInsets) result;
            if (result != null)
            {
               // Returns a copy made with the copy constructor, not the shared CONSUMED instance
               // itself.
               return new WindowInsets(insets);
            }
         } catch (ReflectiveOperationException ignored)
         {
         }
      }
      Constructor<WindowInsets> insetsConstructor;
      if (!constructorLoaded)
      {
         try
         {
            // Fallback: the constructor that takes a Rect, looked up once and cached like the
            // field.
            insetsConstructor = WindowInsets.class.getConstructor(Rect.class);
            WindowInsetsCompatImpl.insetsConstructor = insetsConstructor;
         } catch (ReflectiveOperationException ignored)
         {
         }
         constructorLoaded = true;
      }

      insetsConstructor = WindowInsetsCompatImpl.insetsConstructor;
      if (insetsConstructor != null)
      {
         try
         {
            // Called with an empty Rect, so every inset is zero.
            return (WindowInsets) insetsConstructor.newInstance(new Rect());
         } catch (ReflectiveOperationException ignored)
         {
            return null;
         }

      }
      // Null when neither path works. replaceSystemInsets then does nothing, and build passes null
      // on to wrapForView.
      return null;
   }

   public WindowInsetsCompatImpl()
   {
      platformInsets = createConsumedInsets();
   }

   public WindowInsetsCompatImpl(WindowInsetsWrapper insets)
   {
      super(insets);
      platformInsets = insets.toWindowInsets();
   }

   @Override
   public WindowInsetsWrapper build()
   {
      // applyInsetTypes runs before insetsByType is read below.
      applyInsetTypes();
      WindowInsetsWrapper windowInsets = WindowInsetsWrapper.wrapForView(null, platformInsets);
      windowInsets.impl.setOverriddenInsets(insetsByType);
      windowInsets.impl.setStableInsets(insetsOverride);
      return windowInsets;
   }

   @Override
   public void setStableInsets(InsetValues stableInsets)
   {
      insetsOverride = stableInsets;
   }

   @Override
   public void replaceSystemInsets(InsetValues systemInsets)
   {
      // When no platform instance exists, the new system insets are dropped.
      if (platformInsets != null)
      {
         platformInsets = platformInsets.replaceSystemWindowInsets(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
      }
   }
}
