/*
 * Adapter over the menu's non-action items that hides the expanded item. findExpandedIndex caches
 * that item's position, and getItem and getCount shift around it, so the adapter shows one item
 * fewer while an expanded item is present. The cached index is refreshed only in the constructor
 * and in notifyDataSetChanged, so menu changes made without that call leave it stale.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Lists the menu's non-action items, leaving out the currently expanded item.
 */
public final class OtherItemsAdapter extends BaseAdapter {
    /**
     * Position of the expanded item in nonActionItems, or -1 when nothing is expanded or the item
     * is not in that list.
     */
    public int expandedIndex = -1;
    public final MenuListPresenter presenter;

    public OtherItemsAdapter(MenuListPresenter presenter) {
        this.presenter = presenter;
        findExpandedIndex();
    }

    public final void findExpandedIndex() {
        MenuListPresenter presenter = this.presenter;
        MenuItemModel expandedItem = presenter.menu.expandedItem;
        if (expandedItem != null) {
            // Called first so that nonActionItems is current before the search.
            presenter.menu.flagActionItems();
            ArrayList<MenuItemModel> items = presenter.menu.nonActionItems;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Identity comparison: only the very same instance counts.
                if (items.get(i) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuItemModel getItem(int i) {
        MenuListPresenter presenter = this.presenter;
        presenter.menu.flagActionItems();
        ArrayList<MenuItemModel> items = presenter.menu.nonActionItems;
        int expandedIndex = this.expandedIndex;
        // Positions at or past the hidden item skip over it. With expandedIndex 2, positions 0 and
        // 1 map to items 0 and 1, and position 2 maps to item 3.
        return items.get((expandedIndex < 0 || i < expandedIndex) ? i : i + 1);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuListPresenter presenter = this.presenter;
        presenter.menu.flagActionItems();
        int size = presenter.menu.nonActionItems.size();
        int expandedIndex = this.expandedIndex;
        // One fewer than the list while an item is hidden; for example, 5 items with one expanded
        // give 4.
        return expandedIndex < 0 ? size : size - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The position doubles as the id, so ids do not follow items when they move.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are reused; only new ones are inflated from the presenter's layout, and
        // they must be MenuItemView for the cast below.
        if (view == null) {
            MenuListPresenter presenter = this.presenter;
            view = presenter.inflater.inflate(presenter.itemLayoutRes, viewGroup, false);
        }
        ((MenuItemView) view).initialize(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final void notifyDataSetChanged() {
        // The index is recomputed before listeners are notified, so they read counts and items
        // using the new position.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
