package app.core

/**
 * The provider's address, from the Remote Config key base_url, e.g. "http://host:8080". Retrofit
 * is built on it and StreamUrlProvider appends "/live/...", "/movie/..." and "/series/..." to it.
 */
object ApiEndpoint {
    /**
     * Trailing '/' are dropped so the stream paths get no "//". Retrofit still gets a base ending
     * in '/': a bare host parses with the path "/", and the API paths are absolute anyway.
     */
    fun baseUrl(): String = RemoteConfigHolder.remoteConfig.getString("base_url").trim().trimEnd('/')
}
