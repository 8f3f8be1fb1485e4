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
}
