/*
 * Scrolls a genre list to the preselected category, waits for a frame, then selects that category
 * and publishes the selection result; other browse sections do nothing.
 */
package app.core

import com.ixrotra.iptv.domain.entity.video.CategoryEntity

import kotlin.coroutines.coroutineContext

class CategorySelectionCoroutine(
        private val type: BrowseSection,
        private val categories: List<CategoryEntity>,
        private val repository: ListScroller,
        private val resultState: MutableValue,
        private val categoryId: Long?,
        private val selection: CategorySelection,
        private val loader: CategoryLoader
) {

    suspend fun run(scope: TaskScope) {
        if (type != BrowseSection.GENRES) {
            return
        }
        val selectedCategoryId = categoryId
        // Uses the position of the category whose id equals categoryId; a null id or an id with no
        // match falls back to position 0, and an empty list returns before scrolling.
        val index = categories.indexOfFirst { category -> selectedCategoryId != null && category.id == selectedCategoryId }
                .takeIf { position -> position >= 0 } ?: 0

        val category = categories.getOrNull(index) ?: return

        ListScroller.scrollToIndex(repository, index)
        FrameClocks.of(coroutineContext).awaitFrame(FrameAction(23))

        // Selection runs only after the scroll and the awaited frame; the result is stored in
        // resultState before activation, and activation failures are swallowed so they never reach
        // the caller.
        val resultState2 = CategorySelections.select(categoryId, selection, loader, category)
        resultState.setValue(resultState2)

        try {
            CategorySelection.activate(resultState2)
        } catch (_: Throwable) {
        }
    }
}
