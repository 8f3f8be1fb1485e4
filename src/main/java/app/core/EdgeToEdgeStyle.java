/*
 * Edge-to-edge variant that changes only the window: it turns off decor fitting of system windows
 * and adds two flags, whatever bar styles or darkness values are passed.
 */
package app.core;

import android.view.View;
import android.view.Window;

public final class EdgeToEdgeStyle extends ComposeLambdas {
    public EdgeToEdgeStyle(int style) {
        super(style);
    }

    @Override
    public void applyEdgeToEdge(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowHelper.setDecorFitsSystemWindows(window, false);
        // Translucent status bar and translucent navigation bar.
        window.addFlags(67108864);
        window.addFlags(134217728);
    }
}
