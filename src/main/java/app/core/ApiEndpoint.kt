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

    /**
     * The User-Agent the players send with stream requests. The app's own string is not in the
     * tree: the platform's default HTTP agent (http.agent) stands in for it.
     */
    @JvmStatic
    fun userAgent(): String = System.getProperty("http.agent").orEmpty()
}
