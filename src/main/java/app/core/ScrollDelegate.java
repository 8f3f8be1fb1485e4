/*
 * Declares a hook that reports whether it is enabled and builds a RangeListener for a view.
 */
package app.core;

import android.view.View;

public interface ScrollDelegate {
    RangeListener createHandler(View view, DensityScope layoutNodeWrapper);

    boolean isEnabled();
}
