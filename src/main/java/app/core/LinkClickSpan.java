/*
 * Clickable text span holding a callback. A click only calls getClass on the callback, which
 * throws if the callback is null.
 */
package app.core;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    public final ClickCallback callback;

    public LinkClickSpan(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.getClass();
    }
}
