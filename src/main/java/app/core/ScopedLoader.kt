package app.core

import java.io.FileNotFoundException

open class ScopedLoader(val source: Storage, val location: Location) : CloseableScope {
    private val state = LoadState()

    final override fun close() {
        state.closed.set(true)
    }

    suspend fun copy(): LoadResult {
        // Calling copy after close always throws; a copy already running is not stopped, because
        // the flag is checked only here.
        if (state.closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        return try {
            source.openSource(location).buffered().use { it.readLoadResult() }
        } catch (e: FileNotFoundException) {
            // The first open failed: retry only if the location exists, otherwise fall back to a default result
            if (source.exists(location)) {
                source.openSource(location).buffered().use { it.readLoadResult() }
            } else {
                // A missing location yields a default result instead of an exception; a second
                // FileNotFoundException from the retry reaches the caller.
                LoadResult(true)
            }
        }
    }
}
