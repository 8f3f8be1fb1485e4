/*
 * Turns on TLS session tickets for a given SSLSocket through Android's SSLSockets helper.
 */
package app.core;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class SslUtils {

    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
