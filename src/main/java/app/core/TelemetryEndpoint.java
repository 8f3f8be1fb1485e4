package app.core;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** The telemetry endpoint of a playback's session (ExoPlayerController, StreamMonitor). */
public final class TelemetryEndpoint {
    // Maps a ws/wss endpoint to the http/https telemetry session URL on the same host and port.
    public static final String toTelemetryUrl(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            // Malformed input yields null rather than an exception.
            return null;
        }
        // Opaque forms such as ws:foo have no host, so they are rejected.
        if (uri.isOpaque()) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme != null) {
            // Locale.ROOT keeps lowercasing independent of the device locale.
            scheme = scheme.toLowerCase(Locale.ROOT);
        }
        String httpScheme = Intrinsics.areEqual(scheme, "ws") ? "http" : Intrinsics.areEqual(scheme, "wss") ? "https" : null;
        // Only ws and wss map; URLs carrying user info are refused.
        if (httpScheme == null || uri.getRawUserInfo() != null) {
            return null;
        }
        String host = uri.getHost();
        String hostPart = (host == null || StringsKt.isBlank(host)) ? null : host;
        if (hostPart == null) {
            return null;
        }
        // getHost already brackets IPv6 literals; brackets are added only for a bare host
        // containing a colon.
        if (!StringsKt.startsWith(hostPart, '[', false) && StringsKt.contains(hostPart, ':', false)) {
            hostPart = "[" + hostPart + "]";
        }
        return httpScheme + "://" + hostPart + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/telemetry/v1/session";
    }
}
