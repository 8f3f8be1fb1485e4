package app.core

/** The outcome of fetching and activating Remote Config. */
sealed interface RemoteConfigFetchResult {
    data class Error(val error: Exception) : RemoteConfigFetchResult
}

/** The fetch completed; [activated] tells whether new values were activated. */
data class FetchResult(val activated: Boolean) : RemoteConfigFetchResult

/** Fetches and activates Remote Config; a failed fetch keeps the active values. */
suspend fun RemoteConfigHolder.fetchAndParseConfig(): RemoteConfigFetchResult = RemoteConfigFetch().fetch()
