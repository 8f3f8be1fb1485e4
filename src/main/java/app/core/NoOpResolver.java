package app.core;

import java.util.Collection;
import java.util.Set;

/**
 * Resolver that resolves nothing. It is a shared singleton whose key, index and primary-key sets
 * are empty, whose parent and root lookups return null, and whose child lookup returns
 * DefinitionOptions.INSTANCE. The lookups still throw NullPointerException for a null argument
 * through getClass.
 */
public final class NoOpResolver implements KeyResolver
{
   public static final NoOpResolver INSTANCE = new NoOpResolver();

   @Override
   public final Set getSupportedKeys()
   {
      return EmptySet.INSTANCE;
   }

   @Override
   public final Set getIndexes()
   {
      return EmptySet.INSTANCE;
   }

   @Override
   public final Set getPrimaryKeys()
   {
      return EmptySet.INSTANCE;
   }

   @Override
   public final ParentDescriptor findParent(LookupName key)
   {
      key.getClass();
      return null;
   }

   @Override
   public final RootDescriptor findRoot(LookupName key)
   {
      key.getClass();
      return null;
   }

   @Override
   public final Collection getChildren(LookupName root)
   {
      root.getClass();
      return DefinitionOptions.INSTANCE;
   }
}
