/*
 * Set base that tunes bulk removal. If the argument is a Set larger than this one, removeAll walks
 * this set and asks the argument about each element. Otherwise it removes the argument's elements
 * one at a time. Both methods throw NullPointerException for a null argument through getClass.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class CollectionSetBase extends AbstractSet
{
   @Override
   public boolean removeAll(Collection collection)
   {
      collection.getClass();
      if (collection instanceof ElementSetCollection)
      {
         // Unwrapping to the element set lets this argument use the Set branch below.
         collection = ((ElementSetCollection) collection).elementSet();
      }
      if ((collection instanceof Set))
      {
         if (collection.size() > size())
         {
            Iterator<Object> iterator = iterator();
            boolean modified = false;
            while (iterator.hasNext())
            {
               if (collection.contains(iterator.next()))
               {
                  iterator.remove();
                  modified = true;
               }
            }
            return modified;
         }
      }
      boolean modified = false;
      for (Object next : collection)
      {
         // With |=, the result stays true once any removal succeeds. A duplicate in the argument
         // simply fails on its second remove.
         modified |= remove(next);
      }
      return modified;
   }

   @Override
   public boolean retainAll(Collection collection)
   {
      collection.getClass();
      return super.retainAll((Collection) collection);
   }
}
