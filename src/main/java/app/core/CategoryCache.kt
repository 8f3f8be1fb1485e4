package app.core

/**
 * The channel lists of recently left live-TV categories by category id. Built in access order, it
 * keeps the [maxEntries] most recently used ones and drops the eldest beyond that.
 */
class CategoryCache(
    private val maxEntries: Int,
    loadFactor: Float,
    accessOrder: Boolean,
) : LinkedHashMap<Long, CategoryCacheEntry>(maxEntries, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, CategoryCacheEntry>?): Boolean =
        size > maxEntries
}
