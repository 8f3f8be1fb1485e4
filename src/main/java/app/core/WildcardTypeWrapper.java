/*
 * Wraps a reflected WildcardType, reports no annotations for it, and reduces it to a single bound
 * through resolveBounds.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class WildcardTypeWrapper extends TypeWrapper {
   public final WildcardType wildcardType;

   public WildcardTypeWrapper(WildcardType wildcardType) {
      this.wildcardType = wildcardType;
   }

   @Override
   public final Collection getAnnotations() {
      return DefinitionOptions.EMPTY;
   }

   @Override
   public final Type getType() {
      return this.wildcardType;
   }

   /**
    * A lower bound takes precedence over the upper one, because `? super X` still reports Object
    * as its upper bound. The chosen bound is tested as a primitive class first, then as an array
    * (generic or class), then as a nested wildcard; anything else becomes a classifier.
    */
   public final TypeWrapper resolveBounds() {
      WildcardType wildcardType = this.wildcardType;
      Type[] upperBounds = wildcardType.getUpperBounds();
      Type[] lowerBounds = wildcardType.getLowerBounds();
      // More than one bound on either side goes to the unsupported report at the end.
      if (upperBounds.length <= 1 && lowerBounds.length <= 1) {
         if (lowerBounds.length == 1) {
            // For example, in `? super Integer` the lower bound Integer is neither primitive nor
            // an array, so a ClassifierTypeWrapper is returned.
            Type lowerBound = (Type) ArrayUtils.single(lowerBounds);
            boolean isClass = lowerBound instanceof Class;
            if (isClass) {
               Class boundClass = (Class) lowerBound;
               if (boundClass.isPrimitive()) {
                  return new PrimitiveTypeWrapper(boundClass);
               }
            }
            // Arrays are recognised both as GenericArrayType, such as List<String>[], and as a
            // Class whose isArray is true, such as String[].
            if (!(lowerBound instanceof GenericArrayType) && (!isClass || !((Class) lowerBound).isArray())) {
               if (lowerBound instanceof WildcardType) {
                  return new WildcardTypeWrapper((WildcardType) lowerBound);
               }
               return new ClassifierTypeWrapper(lowerBound);
            }
            return new ArrayTypeWrapper(lowerBound);
         }
         if (upperBounds.length == 1) {
            Type upperBound = (Type) ArrayUtils.single(upperBounds);
            // An Object upper bound is the same as no bound.
            if (!Checks.areEqual(upperBound, Object.class)) {
               boolean isClass = upperBound instanceof Class;
               if (isClass) {
                  Class boundClass = (Class) upperBound;
                  if (boundClass.isPrimitive()) {
                     return new PrimitiveTypeWrapper(boundClass);
                  }
               }
               if (!(upperBound instanceof GenericArrayType) && (!isClass || !((Class) upperBound).isArray())) {
                  if (upperBound instanceof WildcardType) {
                     return new WildcardTypeWrapper((WildcardType) upperBound);
                  }
                  return new ClassifierTypeWrapper(upperBound);
               }
               return new ArrayTypeWrapper(upperBound);
            }
         }
         // This is reached for `?` and `? extends Object`, which have no bound other than Object.
         return null;
      }
      // The wildcard is reported with this message; if that call returns, the result is null.
      RegisterJsTasks.reportUnsupported(wildcardType, "Wildcard types with many bounds are not yet supported: ");
      return null;
   }
}
