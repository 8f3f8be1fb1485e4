package app.core

import io.objectbox.reactive.DataObserver
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends each result of an ObjectBox query to the flow being produced. The action tells the
 * callers' observers apart; every one sends the result as it is.
 */
class ListObserver<T>(private val scope: SendChannel<T>, private val action: Int = 0) : DataObserver<T> {
    override fun onData(data: T) {
        scope.trySend(data)
    }
}
