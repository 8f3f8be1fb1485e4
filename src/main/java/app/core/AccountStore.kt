package app.core

import com.ixrotra.iptv.data.model.local.EPGUpdateModel

/**
 * Sets the EPG update frequency. EpgUpdateFrequencyResolver reads it back.
 */
class AccountStore(val repository: ContentRepository) {
    fun setUpdateFrequency(frequency: PromptFrequency) {
        val store = (repository as EpgSyncRepository).store
        // Only the first stored model is updated. When none exists, a new one is stored with the
        // current time as lastUpdateTime.
        val model = store.updateBox().all.firstOrNull()?.copy(updateFrequency = frequency)
            ?: EPGUpdateModel(lastUpdateTime = System.currentTimeMillis(), updateFrequency = frequency)
        store.updateBox().put(model)
    }

    /** Clear EPG: drops the stored programmes and the last update time; the frequency stays. */
    fun clearEpg() {
        val store = (repository as EpgSyncRepository).store
        store.program().removeAll()
        store.updateBox().all.firstOrNull()?.let { store.updateBox().put(it.copy(lastUpdateTime = 0L, activeGeneration = 0L)) }
    }
}
