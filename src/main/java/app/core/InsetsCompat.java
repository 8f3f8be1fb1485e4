/*
 * Base window-insets implementation returning neutral values: no insets, not round, not consumed,
 * no cutout, every type visible, and setters that do nothing. A static initialiser builds
 * CONSUMED_INSETS once through a builder chosen by SDK level, and inset hands out that shared
 * value. equals and hashCode go through overridable getters, so subclasses reporting real insets
 * compare by those values.
 */
package app.core;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompat {
   public static final WindowInsetsWrapper CONSUMED_INSETS;

   static {
      int sdk = Build.VERSION.SDK_INT;
      CompatDimens builder;
      // The newest matching level must be tested first; with the 29 check first, API 30 devices
      // would take that branch.
      if (sdk >= 30) {
         builder = new CompatImplApi30();
      } else if (sdk >= 29) {
         builder = new CompatImplApi29();
      } else {
         builder = new CompatDimens();
      }

      // Evaluated once when the class loads and shared by every inset call.
      CONSUMED_INSETS = builder.build().impl.getInsets().impl.build().impl.getInsetsIgnoringVisibility();
   }

   public final WindowInsetsWrapper insets;

   public InsetsCompat(WindowInsetsWrapper insets) {
      this.insets = insets;
   }

   public WindowInsetsWrapper getInsets() {
      return this.insets;
   }

   public WindowInsetsWrapper build() {
      return this.insets;
   }

   public WindowInsetsWrapper getInsetsIgnoringVisibility() {
      return this.insets;
   }

   public void onViewAttached(View view) {
   }

   public void onRootInsetsApplied(WindowInsetsWrapper rootInsets) {
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InsetsCompat)) {
         return false;
      } else {
         InsetsCompat compat = (InsetsCompat) other;
         // Compares the same five values hashCode combines, keeping the two consistent.
         return this.isConsumed() == compat.isConsumed() && this.isRound() == compat.isRound() && Objects.equals(this.getSystemWindowInsets(), compat.getSystemWindowInsets()) && Objects.equals(this.getTappableElementInsets(), compat.getTappableElementInsets()) && Objects.equals(this.getDisplayCutout(), compat.getDisplayCutout());
      }
   }

   public DisplayCutoutCompat getDisplayCutout() {
      return null;
   }

   public Insets getInsetsForType(int type) {
      return Insets.NONE;
   }

   public Insets getMaxInsets(int type) {
      // Any type with bit 8 set goes to throwIllegalArgument with an IME message instead of
      // getting a value; type 9 takes that path, type 7 returns Insets.NONE.
      if ((type & 8) == 0) {
         return Insets.NONE;
      }

      ProcessorDispatch.throwIllegalArgument("Unable to query the maximum insets for IME");
      return null;
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.isConsumed(), this.isRound(), this.getSystemWindowInsets(), this.getTappableElementInsets(), this.getDisplayCutout());
   }

   /**
    * Gesture, mandatory gesture and stable insets all default to the system window insets, so
    * overriding getSystemWindowInsets changes those three too.
    */
   public Insets getSystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets getTappableElementInsets() {
      return Insets.NONE;
   }

   public Insets getMandatorySystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets getSystemWindowInsets() {
      return Insets.NONE;
   }

   public Insets getStableInsets() {
      return this.getSystemWindowInsets();
   }

   /**
    * Offsets are ignored; every request yields the shared CONSUMED_INSETS.
    */
   public WindowInsetsWrapper inset(int left, int top, int right, int bottom) {
      return CONSUMED_INSETS;
   }

   public boolean isRound() {
      return false;
   }

   public boolean isConsumed() {
      return false;
   }

   public boolean isVisible(int type) {
      return true;
   }

   public void setInsetsArray(Insets[] insetsArray) {
   }

   public void setSystemWindowInsets(Insets systemWindowInsets) {
   }

   public void setRootInsets(WindowInsetsWrapper rootInsets) {
   }

   public void setInsetsOverride(Insets insetsOverride) {
   }
}
