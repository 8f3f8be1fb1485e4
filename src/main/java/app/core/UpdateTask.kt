package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The update page's action that PlayerTask launches in the view model's scope (kind 0, the only
 * one the tree names): it asks the page to open the per-app install permission settings.
 */
class UpdateTask(
    private val viewModel: AppUpdateViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(InstallEventManageSources)
    }
}
