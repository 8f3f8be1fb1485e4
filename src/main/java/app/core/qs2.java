/*
 * Static wrappers that set epicenter bounds and screen clipping on a PopupWindow.
 */
package app.core;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class qs2 {
    public static void a(PopupWindow window, Rect rect) {
        window.setEpicenterBounds(rect);
    }

    public static void b(PopupWindow window, boolean clipped) {
        window.setIsClippedToScreen(clipped);
    }
}
