/*
 * Collects lazy-list items by running a content block on itself; each addItem call appends an
 * interval to itemList, which b returns.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class LazyListBuilder extends androidx.compose.foundation.lazy.layout.b {
    public final LazyListItemScope itemScope = new LazyListItemScope(this);
    public final IntervalList itemList = new IntervalList();

    public LazyListBuilder(Function1 content) {
        // Field initializers have already run, so itemList exists when content calls addItem.
        content.invoke(this);
    }

    @Override
    public final IntervalList b() {
        return this.itemList;
    }

    public final void addItem(int count, Function1 key, Function1 contentType, ItemContent itemContent) {
        // One interval covers count items that share the key, contentType and content functions.
        LazyListItemInfo destination = new LazyListItemInfo(key, ApplierBlock.DEFAULT, contentType, itemContent);
        this.itemList.add(count, destination);
    }
}
