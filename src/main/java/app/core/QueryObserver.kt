package app.core

import com.ixrotra.iptv.data.model.local.EPGUpdateModel
import io.objectbox.reactive.DataObserver
import kotlinx.coroutines.channels.SendChannel

/**
 * Observes the EPG update record (LibraryQueryObserver type 5) and sends the time of the last
 * guide update, 0 when there is none.
 */
class QueryObserver(
    private val scope: SendChannel<Long>,
    private val database: AppDatabase,
    private val action: Int,
) : DataObserver<List<EPGUpdateModel>> {
    override fun onData(data: List<EPGUpdateModel>) {
        scope.trySend(data.firstOrNull()?.lastUpdateTime ?: 0L)
    }
}
