/*
 * Subtype of NullFragmentException that passes its fragment and message straight to the parent
 * constructor.
 */
package app.core;

public final class FragmentDialogFactory extends NullFragmentException {

   public FragmentDialogFactory(androidx.fragment.app.n fragment, String message) {
      super(fragment, message);
   }
}
