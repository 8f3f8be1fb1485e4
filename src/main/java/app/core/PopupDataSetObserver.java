/*
 * Keeps a PopupList in step with its adapter data. A data change calls show() again, but only
 * while the popup window is showing; invalidation dismisses the popup.
 */
package app.core;

import android.database.DataSetObserver;

public final class PopupDataSetObserver extends DataSetObserver {
    public final PopupList popup;

    public PopupDataSetObserver(PopupList popupList) {
        this.popup = popupList;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        PopupList popupList = this.popup;
        if (popupList.popupWindow.isShowing()) {
            popupList.show();
        }
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
