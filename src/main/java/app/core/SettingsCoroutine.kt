package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * PlayerStartupViewModel.setStartupTrigger's job (kind 12): choosing the active EPG update
 * frequency again turns updates off (NEVER); the choice is stored and copied into the state.
 * The Program Guide's buttons (EpgActionHandler's kinds): kind 1 updates the guide now, with
 * updateStatus Loading, then Success or Error; kind 0 clears it (programmes and last update time).
 */
class SettingsCoroutine(
    private val owner: PlayerStartupViewModel,
    private val requested: PromptFrequency?,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> return owner.repository.clearEpg()
            1 -> return updateEpg()
        }
        val state = owner.state
        val current = (state.value as SettingsState).updateFrequency
        val frequency = if (current == requested) PromptFrequency.NEVER else requested ?: current
        owner.repository.setUpdateFrequency(frequency)
        while (true) {
            val value = state.value as SettingsState
            if (state.compareAndSet(value, SettingsState.copy(value, false, false, false, frequency, 0L, null, null, null, null, null, 1015))) {
                break
            }
        }
    }

    private suspend fun updateEpg() {
        setStatus(LoadState.Loading)
        val message = try {
            owner.configProvider.syncEpg()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.toString()
        }
        // The last update time follows from the store (StartupTask kind 2).
        setStatus(if (message.contains("Synced") || message.contains("EPG sync skipped")) LoadState.Success else LoadState.Error)
    }

    private fun setStatus(status: LoadState) {
        val state = owner.state
        while (true) {
            val value = state.value as SettingsState
            if (state.compareAndSet(value, SettingsState.copy(value, false, false, false, null, 0L, status, null, null, null, null, 991))) {
                break
            }
        }
    }
}
