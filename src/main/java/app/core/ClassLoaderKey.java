package app.core;

import java.lang.ref.WeakReference;

/**
 * Map key for a class loader that does not keep the loader alive. The loader is held weakly, and
 * the hash is the identity hash taken at construction, so it stays the same after the loader is
 * collected. Equality compares the two referents by identity.
 */
public final class ClassLoaderKey
{
   public final WeakReference loaderRef;
   public final int identityHash;

   public ClassLoaderKey(ClassLoader classLoader)
   {
      loaderRef = new WeakReference(classLoader);
      identityHash = System.identityHashCode(classLoader);
   }

   @Override
   public final boolean equals(Object o)
   {
      if (o instanceof ClassLoaderKey)
      {
         WeakReference weakReference = loaderRef;
         WeakReference otherRef = ((ClassLoaderKey) o).loaderRef;
         // Once both loaders have been collected, both gets return null, so two cleared keys
         // compare equal.
         if (weakReference.get() == otherRef.get())
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      return identityHash;
   }

   @Override
   public final String toString()
   {
      String str;
      ClassLoader classLoader = (ClassLoader) loaderRef.get();
      if (classLoader != null)
      {
         str = classLoader.toString();
      } else
      {
         str = null;
      }
      // Prints "<null>" both for a cleared reference and for a loader whose toString returns null.
      if (str == null)
      {
         str = "<null>";
      }
      return str;
   }
}
