/*
 * Cache key factory keyed on display size; instances are equal when their contexts are, and they
 * hash by context, which keeps equals and hashCode consistent.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenSizeCacheKey implements CacheKeyFactory {

  public final Context context;

  public ScreenSizeCacheKey(Context context) {
    this.context = context;
  }

  /**
   * The larger screen dimension is used as both dimensions of the key.
   */
  @Override
  public final Object createCacheKey(BitmapContinuation continuation) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();

    // A 1080 by 2400 screen yields 2400 in both orientations, so rotation does not change the key.
    int screenSize = Math.max(dm.widthPixels, dm.heightPixels);
    PixelValue pixelValue = new PixelValue(screenSize);
    return new PixelOffset(pixelValue, pixelValue);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;

    if (o instanceof ScreenSizeCacheKey) {
      return Checks.areEqual(context, ((ScreenSizeCacheKey) o).context);
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return context.hashCode();
  }
}
