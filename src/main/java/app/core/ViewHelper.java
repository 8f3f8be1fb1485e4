/*
 * Shared stateless instance whose apply passes the view to ViewUtils.update.
 */
package app.core;

import android.view.View;

public final class ViewHelper {
    public static final ViewHelper instance = new ViewHelper();

    public final void apply(View view) {
        ViewUtils.update(view);
    }
}
