/*
 * Mode 0 refreshes the owner's primary source; mode 1 starts its secondary source.
 */
package app.core

class OwnerCollector(
    private val owner: SessionHost,
){
    suspend fun collectMode0() {
        owner.services.primarySource.refresh()
    }

    suspend fun collectMode1() {
        owner.services.secondarySource.start()
    }
}
