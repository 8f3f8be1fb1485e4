package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * PlayerStartupViewModel.setStartupTrigger's job (kind 12): choosing the active EPG update
 * frequency again turns updates off (NEVER); the choice is stored and copied into the state.
 */
class SettingsCoroutine(
    private val owner: PlayerStartupViewModel,
    private val requested: PromptFrequency?,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
}
