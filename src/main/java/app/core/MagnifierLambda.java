/*
 * A single Function1 class whose variant selects one of two behaviours. Variant 0 takes a packed
 * DpSize, converts it to whole pixels with the shared density, and stores the packed pixel size in
 * magnifierSize. Any other variant takes a scope and builds a magnifier modifier element wired to
 * a centre lambda and to a variant-0 instance of this class.
 */
package app.core;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import kotlin.jvm.functions.Function1;

public final class MagnifierLambda extends AbstractLambda implements Function1 {
   public final int variant;
   public final DensityScope density;
   public final MutableValue magnifierSize;

   public MagnifierLambda(DensityScope density, MutableValue magnifierSize, int variant) {
      super(1);
      this.variant = variant;
      this.density = density;
      this.magnifierSize = magnifierSize;
   }

   @Override
   public final Object invoke(Object o) {
      switch (variant) {
         case 0:
            {
               long packed = ((PackedDpSize) o).packed;
               float width = PackedDpSize.widthOf(packed);
               // Each dimension is rounded to pixels separately. The low half is masked so a
               // negative height cannot sign-extend into the width bits; for 100 px by 50 px the
               // packed value is (100L << 32) | 50.
               DensityScope density = this.density;
               // Width in the high 32 bits, height in the low 32 bits.
               long size = (long) density.roundToPx(width) << 32 | density.roundToPx(PackedDpSize.heightOf(packed)) & 0xffffffffL;
               PackedIntSize intSize = new PackedIntSize(size);
               this.magnifierSize.setValue(intSize);
               return UnitResult.INSTANCE;
            }
         default:
            {
               Action scope = (Action) o;
               CenterLambda center = new CenterLambda(scope, 1);
               MutableValue magnifierSize = this.magnifierSize;
               // The size updater shares this instance's density and magnifierSize, so sizes it
               // reports land in the same state.
               MagnifierLambda sizeUpdater = new MagnifierLambda(this.density, magnifierSize, 0);
               Object element;
               if (MagnifierSupport.isSupported()) {
                  // Only API 28 exactly uses MagnifierFactory.API_28; every later level uses
                  // DEFAULT.
                  MagnifierFactory factory = Build.VERSION.SDK_INT == 28 ? MagnifierFactory.API_28 : MagnifierFactory.DEFAULT;
                  element = MagnifierSupport.isSupported() ? new MagnifierElement(center, sizeUpdater, factory) : ModifierCompanion.INSTANCE;
               } else {
                  // If this reporting call returns, the lambda yields null instead of an element.
                  RemoteConfigCallback.throwUnsupportedMessage("Magnifier is only supported on API level 28 and higher.");
                  element = null;
               }
               return element;
            }
      }
   }
}
