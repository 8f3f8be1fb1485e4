/*
 * Keeps values in a LinkedHashMap and clears them in insertion order.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ViewModelStore {
    public final LinkedHashMap map = new LinkedHashMap();

    public final void clear() {
        Iterator it = this.map.values().iterator();
        while (it.hasNext()) {
            ((ViewModel) it.next()).clear$lifecycle_viewmodel_release();
        }
        // Each ViewModel's clear hook is called before the map is emptied. Every value must be a
        // ViewModel, or the cast throws.
        this.map.clear();
    }
}
