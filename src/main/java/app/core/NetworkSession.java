/*
 * Exposes a connection's client, request, cookies and response, and whether it is connected.
 */
package app.core;

public interface NetworkSession {
    EpgFlow getClient();

    Config getRequest();

    pe4 getCookies();

    Response getResponse();

    boolean isConnected();
}
