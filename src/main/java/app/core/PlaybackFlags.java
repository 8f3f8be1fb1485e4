/*
 * Mutable holder for a current index and three boolean flags.
 */
package app.core;

public final class PlaybackFlags {
    public int currentIndex;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
}
