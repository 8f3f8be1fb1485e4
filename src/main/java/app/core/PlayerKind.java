/*
 * Identifies which of two player engines handles playback.
 */
package app.core;

public enum PlayerKind {
    EXO_PLAYER,
    VLC_PLAYER;
}
