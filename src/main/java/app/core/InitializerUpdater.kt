/*
 * Applies an update to the held data under a lock and refuses once the init flag is set. A changed
 * result is validated before it replaces the held value, and the lock is released even when the
 * update throws.
 */
package app.core

class InitializerUpdater(
    val mutex: JobHandle2,
    val initState: FlagHolder2,
    val dataHolder: ResultCollector,
    val dataStore: PlaybackOwner,
){
    suspend fun updateData(update: UpdateFunction): Any? {
        mutex.lock()
        try {
            if (initState.flag) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is complete."
                )
            }
            val data = update(dataHolder.value)
            if (data != dataHolder.value) {
                dataStore.validate(data, false)
                dataHolder.value = data
            }
            return dataHolder.value
        } finally {
            mutex.unlock(null)
        }
    }
}
