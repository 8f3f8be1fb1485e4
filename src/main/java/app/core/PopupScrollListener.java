/*
 * Watches scrolling of a popup's list. When a touch scroll starts (state 1), the popup's input
 * method mode is not 2, and the popup has content, it cancels any pending post of popup.G on
 * popup.K and runs G immediately instead. Other scroll states, and onScroll, do nothing.
 */
package app.core;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
	public final vs2 popup;

    public PopupScrollListener(vs2 popup) {
        this.popup = popup;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        vs2 popup = this.popup;
        rs2 resizer = popup.G;
        PopupWindow popupWindow = popup.O;
        if (scrollState == 1) {
            if (popupWindow.getInputMethodMode() != 2 && popupWindow.getContentView() != null) {
                popup.K.removeCallbacks(resizer);
                resizer.run();
            }
        }
    }
}
