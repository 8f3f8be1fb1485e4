/*
 * Immutable holder of one float multiplier whose equality and hash both follow the float's bit
 * pattern.
 */
package app.core;

public final class BaselineShift {
   public final float multiplier;

   public BaselineShift(float multiplier) {
      this.multiplier = multiplier;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof BaselineShift) {
         float otherMultiplier = ((BaselineShift) other).multiplier;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
         // equals consistent with floatToIntBits in hashCode.
         if (Float.compare(this.multiplier, otherMultiplier) == 0) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Float.floatToIntBits(this.multiplier);
   }

   @Override
   public final String toString() {
      return "BaselineShift(multiplier=" + this.multiplier + ")";
   }
}
