/*
 * Declares checks on a URL and a tunnel connection, accessors for config and sources, and
 * cancellation state.
 */
package app.core;

public interface RequestHandler {
    boolean canHandleRequest(HttpUrl httpUrl);

    boolean canHandleResponse(ConnectTunnelConnection connectTunnelConnection);

    RequestConfig getConfig();

    RequestSource getSource();

    ResponseSource getResponseSource();

    boolean isCanceled();
}
