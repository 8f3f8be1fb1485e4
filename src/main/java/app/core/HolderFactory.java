/*
 * Singleton function reference to the ItemViewHolder constructor that takes a View. invoke casts
 * its argument to View and returns a new holder, so this object can be passed wherever a Function1
 * from View to holder is expected.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class HolderFactory extends FunctionReferenceBase implements Function1 {

   public static final HolderFactory INSTANCE;


   static {
      INSTANCE = new HolderFactory(1, ItemViewHolder.class, "<init>", "<init>(Landroid/view/View;)V", 0);
   }

   public HolderFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object item) {
      View view = (View)item;
      return new ItemViewHolder(view);
   }
}
