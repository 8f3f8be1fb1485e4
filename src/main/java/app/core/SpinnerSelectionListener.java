/*
 * Makes the owner's popup list selection visible again whenever the spinner selects an item.
 * onItemSelected skips position -1, which AdapterView uses for no selection, and does nothing when
 * there is no popup; onNothingSelected does nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SpinnerHost owner;

    public SpinnerSelectionListener(SpinnerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View selectedView, int position, long id) {
        if (position != -1) {
            ListPopup listPopupWindow = owner.popup;
            if (listPopupWindow != null) {
                listPopupWindow.setListSelectionHidden(false);
            }
        }
    }
}
