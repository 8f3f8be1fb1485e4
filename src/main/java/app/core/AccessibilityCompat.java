/*
 * Exposes a view's accessibility state description through one static helper.
 */
package app.core;

import android.view.View;

public abstract class AccessibilityCompat {
    public static CharSequence stateDescriptionOf(View view) {
        return view.getStateDescription();
    }
}
