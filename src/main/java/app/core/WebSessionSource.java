/*
 * Exposes a session's info, config, callbacks, request, cookies, headers and response.
 */
package app.core;

public interface WebSessionSource {
   SessionInfo getSession();

   Config getConfig();

   Callbacks getCallbacks();

   Request getRequest();

   CookieList getCookies();

   ByteSource getHeaders();

   Request getResponse();
}
