/*
 * Singleton property reference for the flags field of FlaggedElement. get casts its receiver to
 * FlaggedElement, so any other receiver type throws ClassCastException.
 */
package app.core;

public final class FlagsPropertyRef extends PropertyRefBase {

   public static final FlagsPropertyRef INSTANCE;


   static {
      INSTANCE = new FlagsPropertyRef(FlaggedElement.class, "flags", "getFlags$kotlin_metadata()I", 0);
   }

   public FlagsPropertyRef(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }

   public Object get(Object receiver) {
      return ((FlaggedElement)receiver).flags;
   }
}
