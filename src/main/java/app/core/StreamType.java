/*
 * Two kinds of stream: on-demand video and live TV.
 */
package app.core;

public enum StreamType {
    VOD,
    LIVE_TV
}
