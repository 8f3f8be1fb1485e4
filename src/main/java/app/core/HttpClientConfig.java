/*
 * Mutable set of HTTP client options whose constructor installs defaults. These are a new
 * Dispatcher, retry on connection failure, fast fallback, redirects including SSL redirects,
 * system DNS with a no-fallback secondary, and the default SocketFactory. It also sets the default
 * connection specs, protocols, cookie handler and certificate pinner, 10000 for the connect, read
 * and write timeouts, 60000 for the ping interval and 1024 as the compression threshold. Fields
 * the constructor skips keep Java defaults, so cache, proxy and TLS fields are null and
 * callTimeout is 0. Both interceptor lists start empty.
 */
package app.core;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
    public CacheConfig cache;
    public TypedHolder cookieJar;
    public ActivityScopeKt connectionPool;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public RectUtils certificateChainCleaner;
    public int callTimeout;
    public JsonSerialModule routeDatabase = new JsonSerialModule(11);
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public Dispatcher dispatcher;
    public boolean retryOnConnectionFailure;
    public boolean fastFallback;
    public Authenticator authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public Dns dns;
    public Dns fallbackDns;
    public Authenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    public List connectionSpecs;
    public List protocols;
    public CookieBridge cookieHandler;
    public CertificatePinner certificatePinner;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public int pingInterval;
    public long minWebSocketMessageToCompress;

    public HttpClientConfig() {
        TimeZone timeZone = ZoneDefaults.DEFAULT;
        dispatcher = new Dispatcher(23);
        retryOnConnectionFailure = true;
        fastFallback = true;
        // The single NONE authenticator is stored both here and, a few lines down, as
        // proxyAuthenticator.
        Authenticator defaultAuthenticator = authenticator = Authenticator.NONE;
        followRedirects = true;
        followSslRedirects = true;
        dns = Dns.SYSTEM;
        fallbackDns = Dns.NO_FALLBACK;
        proxyAuthenticator = defaultAuthenticator;
        SocketFactory factory = SocketFactory.getDefault();
        // getClass() acts as a null check, throwing NullPointerException if getDefault returned
        // null.
        factory.getClass();
        socketFactory = factory;
        connectionSpecs = ProtocolDefaults.DEFAULT_SPECS;
        protocols = ProtocolDefaults.DEFAULT_PROTOCOLS;
        cookieHandler = CookieBridge.DEFAULT;
        certificatePinner = CertificatePinner.DEFAULT;
        connectTimeout = 10000;
        readTimeout = 10000;
        writeTimeout = 10000;
        pingInterval = 60000;
        minWebSocketMessageToCompress = 1024L;
    }
}
