package app.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state the dashboard injects (as its TaskDispatcher, a Koin factory with no arguments) and
 * hands on to the details view model each time it changes. No code of the app sets it.
 */
class ConnectivityMonitor {
    val taskState = MutableStateFlow<Any?>(null)
}
