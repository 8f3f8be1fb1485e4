package app.core;

/**
 * Adds no behaviour; both constructor arguments go unchanged to FragmentEntryBase.
 */
public final class FragmentPageEntry extends FragmentEntryBase
{
   public FragmentPageEntry(androidx.fragment.app.n fm, String path) {
      super(fm, path);
   }
}
