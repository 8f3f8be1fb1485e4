/*
 * Property wrapper that also acts as a two-argument function. The getter and the setter are each
 * made by an AccessorFactory, selector 0 for the getter and 1 for the setter, and held in a lazy
 * value. invoke reads through the same lazy getter as getGetter and calls it with both arguments.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public class PropertyAccessor2 extends PropertyImplBase implements Function2 {
   /**
    * This lazy getter is shared by getGetter and invoke, and the first of them to run
    * builds it.
    */
   public final Object _getter$delegate;
   private final Object _setter$delegate;

   public PropertyAccessor2(DeclarationContainer container, PropertyDescriptorHandle descriptor) {
      descriptor.getClass();
      super(container, descriptor);
      AccessorFactory getterFactory = new AccessorFactory(this, 0);
      LazyMode mode = LazyMode.PUBLICATION;
      this._getter$delegate = FocusTraversal.createLazy(mode, getterFactory);
      this._setter$delegate = FocusTraversal.createLazy(mode, new AccessorFactory(this, 1));
   }

    @Override
    public final GetterHandle getGetter() {
        // The getter is stored as a BoundGetter and returned here as its GetterHandle type.
        return (BoundGetter) ((LazyValue) this._getter$delegate).getValue();
    }

    @Override
    public final AccessorImpl getSetter() {
        return (AccessorImpl) ((LazyValue) this._setter$delegate).getValue();
    }

   @Override
   public final Object invoke(Object a, Object b) {
      // Same getter as getGetter; both arguments go to its call unchanged.
      return ((BoundGetter) ((LazyValue) this._getter$delegate).getValue()).call(a, b);
   }
}
