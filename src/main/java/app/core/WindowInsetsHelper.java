/*
 * Lets a View split system window insets that are given as a Rect. The rect is wrapped into
 * WindowInsets, the view fills outLocalInsets with what it keeps, and the insets left to propagate
 * are copied back into inOutInsets.
 */
package app.core;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    public static void computeSystemWindowInsets(View view, Rect inOutInsets, Rect outLocalInsets) {
        WindowInsets insets = new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(inOutInsets)).build();
        insets = view.computeSystemWindowInsets(insets, outLocalInsets);
        Insets systemInsets = insets.getSystemWindowInsets();
        inOutInsets.set(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
    }
}
